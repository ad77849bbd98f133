/*
 * Holds one message's id, subject and text with alternates, action and argument, creation and read
 * dates, and response settings, as public fields with no behavior.
 */
package unnamed;

public final class MessageData {
    public String MessageAction;
    public String MessageActionArg;
    public DateTimeValue MessageCreationDate;
    public String MessageId;
    public DateTimeValue MessageReadDate;
    public String MessageSubject;
    public String MessageSubjectAlt;
    public String MessageText;
    public String MessageTextAlt;
    public int RecognitionId;
    public String ResponseDataType;
    public String[] ResponseOptionList;
    public boolean ResponseRequired;
}

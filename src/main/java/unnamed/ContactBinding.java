package unnamed;

/** The contact with its named user id. */
public final class ContactBinding {
    public final com.urbanairship.contacts.a contact;
    public final String namedUserId;

    public ContactBinding(com.urbanairship.contacts.a contact, String namedUserId) {
        this.contact = contact;
        this.namedUserId = namedUserId;
    }
}

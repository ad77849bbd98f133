/*
 * Persists loyalty state in the "loyalty_member" shared preferences: objects are stored as JSON
 * strings through Json under fixed keys, and last-login times as longs under one key per member
 * id. The logged-in member and the anonymous member use separate keys, and updateLoyaltyMember
 * picks the key from the member's anonymous flag. removeLoyaltyMember clears the logged-in member
 * with its credentials, token, messages and items, while removeAnonymousLoyaltyMember clears only
 * the anonymous member and its messages. Writes use apply, so reads see them at once while the
 * file is written in the background.
 */
package nz.co.garlerex.android.movie.abc.db.loyalty;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.inject.Inject;

import nz.co.garlerex.android.movie.mobileApi.json.Json;
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.LoyaltyToken;
import unnamed.LoyaltyMember;
import unnamed.MemberItems;
import unnamed.MessageData;

/**
 * Keeps the logged-in member, the anonymous member, credentials, token, messages, items and the
 * last login of each member in SharedPreferences.
 */
public class LoyaltyMemberStorage {
    private final SharedPreferences prefs;

    @Inject
    public LoyaltyMemberStorage(Context context) {
        prefs = context.getSharedPreferences("loyalty_member", Context.MODE_PRIVATE);
    }

    private <T> T read(String key, Class<T> type) {
        return Json.parse(prefs.getString(key, null), type);
    }

    private void write(String key, Object value) {
        // Storing null through putString removes the key, so after updateLoyaltyMember(null)
        // isMemberLoggedIn turns false.
        prefs.edit().putString(key, value == null ? null : Json.toJson(value)).apply();
    }

    public boolean isMemberLoggedIn() {
        // Checks only that the key exists, not that its JSON parses.
        return prefs.contains("member");
    }

    public LoyaltyMember getLoyaltyMember() {
        return read("member", LoyaltyMember.class);
    }

    public LoyaltyMember getAnonymousLoyaltyMember() {
        return read("anonymousMember", LoyaltyMember.class);
    }

    public String getStoredAnonymousMemberId() {
        LoyaltyMember member = getAnonymousLoyaltyMember();
        return member == null ? null : member.getMemberId();
    }

    /** An anonymous member goes to the anonymous slot; null removes the logged-in member. */
    public void updateLoyaltyMember(LoyaltyMember member) {
        // Example: a member with anonymous true goes to anonymousMember and leaves member as it
        // was; a null member falls to member and removes it.
        write(member != null && member.getAnonymous() ? "anonymousMember" : "member", member);
    }

    public void removeLoyaltyMember() {
        // Leaves the anonymous member, its messages and the lastLogin_ entries in place.
        prefs.edit().remove("member").remove("login").remove("password").remove("messages").remove("items").remove("token").apply();
    }

    public void removeAnonymousLoyaltyMember() {
        prefs.edit().remove("anonymousMember").remove("anonymousMessages").apply();
    }

    public void storeCredentials(String login, String password) {
        // Stored as plain strings, not JSON; removeLoyaltyMember removes both.
        prefs.edit().putString("login", login).putString("password", password).apply();
    }

    public String getStoredPassword() {
        // Gives an empty string, not null, when no password is stored.
        return prefs.getString("password", "");
    }

    public LoyaltyToken getLoyaltyToken() {
        return read("token", LoyaltyToken.class);
    }

    public void storeLoyaltyToken(LoyaltyToken token) {
        write("token", token);
    }

    public MessageData[] getLoyaltyMemberMessages() {
        // Gives an empty array rather than null when nothing parses, so callers can iterate
        // directly.
        MessageData[] messages = read("messages", MessageData[].class);
        return messages == null ? new MessageData[0] : messages;
    }

    public MessageData[] getAnonymousMemberMessages() {
        MessageData[] messages = read("anonymousMessages", MessageData[].class);
        return messages == null ? new MessageData[0] : messages;
    }

    public void putLoyaltyMemberMessages(MessageData[] messages) {
        write("messages", messages);
    }

    public void putAnonymousMemberMessages(MessageData[] messages) {
        write("anonymousMessages", messages);
    }

    public void putLoyaltyMemberItems(MemberItems items) {
        write("items", items);
    }

    public org.joda.time.Instant getLastLoginForMember(String memberId) {
        // The key is "lastLogin_" plus the id, e.g. lastLogin_M1, and a null id gives
        // lastLogin_null; -1 marks no entry, and any negative stored value also reads as null.
        long millis = prefs.getLong("lastLogin_" + memberId, -1);
        return millis < 0 ? null : new org.joda.time.Instant(millis);
    }

    public void setLastLoginForMember(String memberId, org.joda.time.Instant instant) {
        // Throws NullPointerException for a null instant; the millis since the epoch are stored as
        // a long.
        prefs.edit().putLong("lastLogin_" + memberId, instant.getMillis()).apply();
    }
}

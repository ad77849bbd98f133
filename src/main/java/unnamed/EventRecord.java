/*
 * Immutable event data model whose concrete classes AutoValue generates. A record carries ids,
 * name, category and priority, an optional payload of attachments and an optional session. The
 * session nests config, device, info, token and detail entries, down to state spans, links, events
 * and grouped items. @NonNull and @Nullable mark which properties may be absent. The one method
 * with a body, withTimestamp, copies a record through its builder and rebuilds only the session
 * part, so a record is changed by building a new instance rather than by mutation.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

import java.nio.charset.Charset;

/**
 * Immutable model class whose implementation is provided through the {@link AutoValue} mechanism.
 */
@AutoValue
public abstract class EventRecord {
    /**
     * Every Java platform must support UTF-8, so forName cannot fail for this name.
     */
    public static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    /**
     * Returns a copy of this record with the session's timestamp and active flag replaced, and its
     * token replaced as well when tokenValue is given. For example, withTimestamp(1000L, null,
     * true) on a record whose session holds token T yields a session with timestamp 1000, active
     * true and token T still in place. This record itself is left unchanged.
     */
    @NonNull
    public final EventRecord withTimestamp(long timestamp, @Nullable String tokenValue, boolean active) {
        // Starts from a builder holding all current property values, so every field other than the
        // session carries over as it is.
        final EventRecordValue.RecordBuilder builder = this.toBuilder();
        EventSession session = this.session();
        // With no session there is nothing to stamp: the record is rebuilt unchanged and
        // timestamp, tokenValue and active are all dropped.
        if (session != null) {
            // The session builder starts from the current session, so config, device and the other
            // session fields are kept.
            final EventSessionValue.SessionBuilder sessionBuilder = session.sessionBuilder();
            sessionBuilder.timestamp = timestamp;
            sessionBuilder.active(active);
            // A null tokenValue keeps whatever token the session already had, including none.
            if (tokenValue != null) {
                // The new token is built from the given value alone.
                final SessionTokenValue.TokenBuilder tokenBuilder = new SessionTokenValue.TokenBuilder();
                tokenBuilder.tokenValue = tokenValue;
                sessionBuilder.token = tokenBuilder.build();
            }
            // Must be set on the record builder, or the rebuilt session would be discarded and the
            // old one kept.
            builder.session = sessionBuilder.build();
        }
        return builder.build();
    }

    @NonNull
    public abstract String eventId();

    @NonNull
    public abstract String eventName();

    @NonNull
    public abstract String userId();

    @NonNull
    public abstract String sessionId();

    /**
     * May be null, so callers must check it before reading attachments.
     */
    @Nullable
    public abstract EventPayload payload();

    /**
     * Plain int with no range enforced in this class.
     */
    public abstract int priority();

    @NonNull
    public abstract String category();

    /**
     * May be null, in which case withTimestamp returns the record without any change.
     */
    @Nullable
    public abstract EventSession session();

    /**
     * Builder pre-filled with this record's values; withTimestamp relies on it to copy everything
     * it does not change.
     */
    @NonNull
    public abstract EventRecordValue.RecordBuilder toBuilder();

    @AutoValue.Builder
    public abstract static class EventRecordBuilder {

    }

    /**
     * Timing and outcome figures. durationMs is stored as its own property and is not derived here
     * from startTime and endTime. message is the only nullable property.
     */
    @AutoValue
    public abstract static class EventStats {
        @NonNull
        public abstract int level();

        @NonNull
        public abstract int code();

        @NonNull
        public abstract String label();

        @NonNull
        public abstract long startTime();

        @NonNull
        public abstract int retries();

        @NonNull
        public abstract long endTime();

        @NonNull
        public abstract long durationMs();

        @Nullable
        public abstract String message();

        @AutoValue.Builder
        public abstract static class EventStatsBuilder {

        }
    }

    /**
     * config, region and sessionName are required, while device, duration, detailsList, info and
     * token may be null. duration is a boxed Long, so absence stays distinct from zero.
     */
    @AutoValue
    public abstract static class EventSession {
        @NonNull
        public abstract SessionConfig config();

        @Nullable
        public abstract SessionDevice device();

        @Nullable
        public abstract Long duration();

        @Nullable
        public abstract ReadOnlyList<SessionDetails> detailsList();

        @NonNull
        public abstract String region();

        public abstract int sessionIndex();

        @NonNull
        public abstract String sessionName();

        @Nullable
        public abstract SessionInfo info();

        public abstract long timestamp();

        @Nullable
        public abstract SessionToken token();

        public abstract boolean active();

        /**
         * Builder pre-filled from this session; EventRecord.withTimestamp uses it to change
         * timestamp, active and token.
         */
        @NonNull
        public abstract EventSessionValue.SessionBuilder sessionBuilder();

        /**
         * One detail entry of a session: state and metrics are required, and locationInfo may be
         * null.
         */
        @AutoValue
        public abstract static class SessionDetails {
            @NonNull
            public abstract SessionState state();

            @NonNull
            public abstract SessionMetrics metrics();

            @Nullable
            public abstract SessionLocation locationInfo();

            public abstract long sessionTime();

            @NonNull
            public abstract String label();

            @AutoValue.Builder
            public abstract static class SessionDetailsBuilder {

            }

            @AutoValue
            public abstract static class SessionLocation {
                @NonNull
                public abstract String url();

                @AutoValue.Builder
                public abstract static class SessionLocationBuilder {

                }
            }

            /**
             * latency is a boxed Double, so it can be null, while the counters, totals and success
             * flag are primitives that always hold a value.
             */
            @AutoValue
            public abstract static class SessionMetrics {
                @Nullable
                public abstract Double latency();

                public abstract int requests();

                public abstract long bytesSent();

                public abstract int errorCount();

                public abstract long totalTime();

                public abstract boolean success();

                @AutoValue.Builder
                public abstract static class SessionMetricsBuilder {

                }
            }

            /**
             * info is required, while flag, history and samples may be null. history and samples
             * hold key/value EventTag entries.
             */
            @AutoValue
            public abstract static class SessionState {
                @Nullable
                public abstract Boolean flag();

                @Nullable
                public abstract ReadOnlyList<EventTag> history();

                @NonNull
                public abstract SessionStateInfo info();

                @Nullable
                public abstract ReadOnlyList<EventTag> samples();

                public abstract int score();

                /**
                 * Returns a builder type rather than a value, unlike the other properties here.
                 */
                @NonNull
                public abstract SessionStateValue.FeatureBuilder tracker();

                @AutoValue.Builder
                public abstract static class SessionStateBuilder {

                }

                /**
                 * spans and link are required, while stats, event and groups may be null.
                 */
                @AutoValue
                public abstract static class SessionStateInfo {
                    @Nullable
                    public abstract EventStats stats();

                    @NonNull
                    public abstract ReadOnlyList<StateInfoSpan> spans();

                    @Nullable
                    public abstract StateInfoEvent event();

                    @NonNull
                    public abstract StateInfoLink link();

                    @Nullable
                    public abstract ReadOnlyList<StateInfoGroup> groups();

                    @AutoValue.Builder
                    public abstract static class SessionStateInfoBuilder {

                    }

                    /**
                     * name and startTime are required and parent may be null. No ordering between
                     * startTime and endTime is checked here.
                     */
                    @AutoValue
                    public abstract static class StateInfoSpan {
                        @NonNull
                        public abstract long startTime();

                        @NonNull
                        public abstract String name();

                        public abstract long endTime();

                        @Nullable
                        public abstract String parent();

                        @AutoValue.Builder
                        public abstract static class StateInfoSpanBuilder {

                        }
                    }

                    @AutoValue
                    public abstract static class StateInfoLink {
                        @NonNull
                        public abstract long linkId();

                        @NonNull
                        public abstract String spanId();

                        @NonNull
                        public abstract String traceId();

                        @AutoValue.Builder
                        public abstract static class StateInfoLinkBuilder {

                        }
                    }

                    /**
                     * parentEvent points to another StateInfoEvent, so events form a chain that
                     * ends at a null parent. attributes reuse the group item type.
                     */
                    @AutoValue
                    public abstract static class StateInfoEvent {
                        @Nullable
                        public abstract StateInfoEvent parentEvent();

                        @NonNull
                        public abstract ReadOnlyList<StateInfoGroup.StateInfoGroupItem> attributes();

                        public abstract int severity();

                        @Nullable
                        public abstract String message();

                        @NonNull
                        public abstract String category();

                        @AutoValue.Builder
                        public abstract static class StateInfoEventBuilder {

                        }
                    }

                    /**
                     * size is a separately stored property and is not computed from items in this
                     * class.
                     */
                    @AutoValue
                    public abstract static class StateInfoGroup {
                        @NonNull
                        public abstract ReadOnlyList<StateInfoGroupItem> items();

                        public abstract int size();

                        @NonNull
                        public abstract String groupName();

                        @AutoValue.Builder
                        public abstract static class StateInfoGroupBuilder {

                        }

                        /**
                         * key may be null and itemValue is required. valueType, length and offset
                         * are plain numbers with no checks here.
                         */
                        @AutoValue
                        public abstract static class StateInfoGroupItem {
                            @Nullable
                            public abstract String key();

                            public abstract int valueType();

                            public abstract long length();

                            public abstract long offset();

                            @NonNull
                            public abstract String itemValue();

                            @AutoValue.Builder
                            public abstract static class StateInfoGroupItemBuilder {

                            }
                        }
                    }
                }
            }
        }

        /**
         * model, manufacturer and osName are required strings, and every other property is a
         * primitive.
         */
        @AutoValue
        public abstract static class SessionDevice {
            @NonNull
            public abstract int platform();

            public abstract int version();

            public abstract long memory();

            @NonNull
            public abstract String model();

            @NonNull
            public abstract String manufacturer();

            @NonNull
            public abstract String osName();

            public abstract long buildNumber();

            public abstract int cores();

            public abstract boolean rooted();

            @AutoValue.Builder
            public abstract static class SessionDeviceBuilder {

            }
        }

        @AutoValue
        public abstract static class SessionInfo {
            @NonNull
            public abstract String sessionLabel();

            public abstract int sessionType();

            @NonNull
            public abstract String sessionUser();

            public abstract boolean enabled();

            @AutoValue.Builder
            public abstract static class SessionInfoBuilder {

            }
        }

        /**
         * network and referrer are required, while medium, source, campaign, term and hook may be
         * null.
         */
        @AutoValue
        public abstract static class SessionConfig {
            @Nullable
            public abstract String medium();

            @Nullable
            public abstract String source();

            @Nullable
            public abstract String campaign();

            @NonNull
            public abstract String network();

            @Nullable
            public abstract String term();

            @Nullable
            public abstract SessionConfigHook hook();

            @NonNull
            public abstract String referrer();

            @AutoValue
            public abstract static class SessionConfigHook {
                @NonNull
                public abstract void run();
            }

            @AutoValue.Builder
            public abstract static class SessionConfigBuilder {

            }
        }

        /**
         * Wraps a single required token string; withTimestamp builds a new one when it is given a
         * token value.
         */
        @AutoValue
        public abstract static class SessionToken {
            @NonNull
            public abstract String tokenValue();

            @AutoValue.Builder
            public abstract static class SessionTokenBuilder {

            }
        }

        @AutoValue.Builder
        public abstract static class EventSessionBuilder {

        }
    }

    /**
     * Key/value pair in which both parts are required.
     */
    @AutoValue
    public abstract static class EventTag {
        @NonNull
        public abstract String key();

        @NonNull
        public abstract String value();

        @AutoValue.Builder
        public abstract static class EventTagBuilder {

        }
    }

    /**
     * The attachments list is required, though nothing here requires it to be non-empty.
     * contentType may be null.
     */
    @AutoValue
    public abstract static class EventPayload {
        @NonNull
        public abstract ReadOnlyList<EventAttachment> attachments();

        @Nullable
        public abstract String contentType();

        @AutoValue.Builder
        public abstract static class EventPayloadBuilder {

        }

        /**
         * data is an array, and AutoValue compares array properties by content in equals and
         * hashCode.
         */
        @AutoValue
        public abstract static class EventAttachment {
            @NonNull
            public abstract byte[] data();

            @NonNull
            public abstract String fileName();

            @AutoValue.Builder
            public abstract static class EventAttachmentBuilder {

            }
        }
    }
}

package unnamed;

import java.util.Set;

/** Holds the collected subscribers with the shared holder. */
public final class SetInjector {
    public final Set subscribers;
    public final SingletonHolder holder;

    public SetInjector(Set subscribers, SingletonHolder holder) {
        this.subscribers = subscribers;
        this.holder = holder;
    }
}

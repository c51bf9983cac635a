package listener;

/**
 * A listener for the events of a {@link ListenerRegistry}.
 */
public interface EventListener {
}

package listener;

import java.util.concurrent.Executor;

/**
 * Allows manual registration of listeners with the registry.
 *
 */
public interface ListenerRegistry  {

/**
 * Register the given listener to handle all event dispatches of this type using the specified
 * {@link Executor}.
 *
 * @param type     The type of event to listen for.
 * @param executor The executor to be used to dispatch event to the listener.
 * @param listener The listener to notify for events of this type.
 */
 void registerWithExecutor(Class type, Executor executor, EventListener listener);

/**
 * Register the given listener to handle all event dispatches of this type.
 *
 * @param type    The type of event to listen for.
 * @param listener the listener to notify for events of this type.
 */
 void register(Class type, EventListener listener);


}

package app.core.session;

/**
 * EventBus event: the order was removed; the screen in front clears the local order and goes home.
 */
public class RemoveOrderEvent {
}

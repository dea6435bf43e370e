package unnamed;

/**
 * Posted on EventBus when the deep clean is done.
 */
public class CleanFinishEvent {
}

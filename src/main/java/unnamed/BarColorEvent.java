/*
 * An immutable payload of a colour resource id and a light-mode flag for the bars.
 */
package unnamed;

/**
 * Posted on EventBus with the colour the current page wants for the bars around it.
 */
public class BarColorEvent {
  public final int colorRes;
  public final boolean lightMode;

  public BarColorEvent(int colorRes, boolean lightMode) {
    this.colorRes = colorRes;
    this.lightMode = lightMode;
  }
}

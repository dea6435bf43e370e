package unnamed;

/**
 * Build constants of this product.
 */
public class ProductConfig {
  /** Product id; page urls reported to analytics use the scheme "xmaili" + PRODUCT_ID. */
  public static final String PRODUCT_ID = "wifisafe";
  /** Whether this build has the clean-up notification. */
  public static final boolean NEED_NOTIFICATION = false;
}

/*
 * Mutable holder of merchant setting fields; enabled is a boxed Boolean and may be null.
 */
package unnamed;

public final class MerchantSettings {
  
  public Boolean enabled;
  
  public String name;
  
  public String value;
  
  public String label;
  
  public String description;
}

/*
 * Interface with one no-argument method, getLong, that returns nothing.
 */
package uiAction.table;

public interface ValueGetter {

  public void getLong();
  
}

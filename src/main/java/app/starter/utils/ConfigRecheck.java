/*
 * Callback that the register screen calls once its company is saved locally.
 */
package app.starter.utils;

public interface ConfigRecheck {

    public void recheck();

}

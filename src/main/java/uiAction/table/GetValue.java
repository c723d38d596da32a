/*
 * Abstract base for ValueGetter that leaves getLong for subclasses to supply.
 */
package uiAction.table;

public abstract class GetValue implements ValueGetter {

    @Override
    public abstract void getLong();
    
}

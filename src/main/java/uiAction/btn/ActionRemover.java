/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package uiAction.btn;

public class ActionRemover {
}

/*
 * Declares FSPull, a class with no fields, constructors or methods of its own.
 */
package app.fire.http;

public class FSPull {
}

/*
 * Declares a class with only a public no-argument constructor.
 */
package unnamed;

public class EmptyPlaceholderTwo   {

    public EmptyPlaceholderTwo() {

    }

}

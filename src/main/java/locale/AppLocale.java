/*
 * An empty class with no fields or methods declared.
 */
package locale;

public class AppLocale {
}

/*
 * An empty class; OrderScoreView takes lists of it for component and dish scores.
 */
package dish;

public class Component {
}

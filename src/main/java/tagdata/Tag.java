/*
 * An empty class; TagsView.submitTags receives lists of it.
 */
package tagdata;

public class Tag {
}

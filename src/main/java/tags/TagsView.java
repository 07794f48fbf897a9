/*
 * Moxy view that receives a Tag list and can dismiss itself.
 */
package tags;

import tagdata.Tag;

import java.util.List;

import moxy.MvpView;

public interface TagsView extends MvpView {
    void submitTags(List<Tag> tags);
    void dismiss();
}

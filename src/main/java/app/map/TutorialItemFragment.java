/*
 * One tutorial page, whose layout is chosen from its index. The index comes from setItemIndex and
 * is stored in the fragment's arguments, so onCreateView reads it back from there. The layouts are
 * not in numeric order: index 1 shows item3, 3 shows item2, 4 shows item6 and 5 shows item5. Any
 * other index falls back to item1.
 */
package app.map;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.mivira.android.takemeback.R;

public class TutorialItemFragment extends Fragment {



    /**
     * Defaults to 0, which shows the first page. It is kept in the arguments too, which a
     * recreated page gets back.
     */
    private int itemIndex = 0;



    /**
     * Should be called before the page is added, since setArguments is refused once the fragment's
     * state has been saved.
     */
    public void setItemIndex(int index) {
        this.itemIndex = index;
        Bundle arguments = new Bundle();
        arguments.putInt("itemIndex", index);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Arguments take precedence over the field; without them, the field's current value is
        // used.
        if (getArguments() != null)
            itemIndex = getArguments().getInt("itemIndex");
        // Inflate the layout for this fragment
        ViewGroup rootView;
        switch (itemIndex) {
            case 0:
                rootView = (ViewGroup)inflater.inflate(R.layout.fragment_tutorial_item1, container, false);
                break;
            case 1:
                rootView = (ViewGroup)inflater.inflate(R.layout.fragment_tutorial_item3, container, false);
                break;
            case 2:
                rootView = (ViewGroup)inflater.inflate(R.layout.fragment_tutorial_item4, container, false);
                break;
            case 3:
                rootView = (ViewGroup)inflater.inflate(R.layout.fragment_tutorial_item2, container, false);
                break;
            case 4:
                rootView = (ViewGroup)inflater.inflate(R.layout.fragment_tutorial_item6, container, false);
                break;
            case 5:
                rootView = (ViewGroup)inflater.inflate(R.layout.fragment_tutorial_item5, container, false);
                break;
            default:
                rootView = (ViewGroup)inflater.inflate(R.layout.fragment_tutorial_item1, container, false);
                break;
        }


        return rootView;
    }


}

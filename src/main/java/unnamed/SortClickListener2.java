package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.ChatFragment;

public class SortClickListener2 implements View.OnClickListener {
    public final ChatFragment fragment;

    public SortClickListener2(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showPopupMenu(v);
    }
}

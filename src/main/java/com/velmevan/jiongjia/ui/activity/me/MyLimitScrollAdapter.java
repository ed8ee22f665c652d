/*
 * Feeds a list of strings to a LimitScrollerView as single text items. setDatas stores the
 * strings, attaches this adapter to the scroller and starts scrolling. After that, the scroller
 * asks for rows through getCount and getView.
 */
package com.velmevan.jiongjia.ui.activity.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.view.LimitScrollerView;

import java.util.ArrayList;
import java.util.List;

public class MyLimitScrollAdapter implements LimitScrollerView.LimitScrollAdapter {
    private final Context context;
    private List<String> datas;
    private LimitScrollerView limitScroll;

    public MyLimitScrollAdapter(Context context, LimitScrollerView limitScroll) {
        this.context = context;
        this.limitScroll = limitScroll;
        datas = new ArrayList<>();
    }


   private Context getContext(){
       return context;
    }

    /**
     * Replaces the current contents, so repeated calls do not grow the list. Each call re-attaches the
     * adapter and restarts scrolling.
     */
    public void setDatas(List<String> datas) {
        // Copying first keeps the call correct when the argument is the list that getList returns.
        // Clearing that same list first would otherwise leave nothing to add.
        List<String> incoming = new ArrayList<>(datas);
        this.datas.clear();
        this.datas.addAll(incoming);
        limitScroll.setDataAdapter(this);
        limitScroll.startScroll();
    }

    /**
     * Returns the internal list itself, so edits change what getView shows but do not restart the
     * scroller.
     */
    public List<String> getList(){
        return datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public View getView(int position) {
        if (getContext() != null) {
            // Inflates a new view with no parent on every call, and also stores the text as the
            // view's tag.
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.limit_scroller_item, null, false);
            TextView tvContent = (TextView) inflate.findViewById(R.id.tv_content);
            String s = datas.get(position);
            inflate.setTag(s);
            tvContent.setText(s);
            return inflate;
        }
        // Reached only if the context is null, and the context is final and set in the
        // constructor.
        return null;
    }

}

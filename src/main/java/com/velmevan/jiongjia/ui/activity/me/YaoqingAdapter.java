/*
 * Feeds the invite screen's expandable list from a list of SharBean groups: each group row shows a
 * title and a count, and each child row shows one user's avatar, name and date. The activity calls
 * clear and then addData after each load, and both methods notify the list so it redraws. Group
 * and child rows reuse recycled views through holder objects stored as view tags. Child text comes
 * from getMoreContentText, which colors the user name at the start of a sentence.
 */
package com.velmevan.jiongjia.ui.activity.me;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.ui.mine.bean.SharBean;
import com.velmevan.library.bean.SharResult;
import com.velmevan.library.utils.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

public class YaoqingAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Group data in display order; an index into this list is the group position used by every
     * getter.
     */
    private List<SharBean> list;

    public YaoqingAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    public void clear(){
        list.clear();
        notifyDataSetChanged();
    }

    public void addData(List<SharBean> data) {
        this.list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    /**
     * Throws if a group's child list is null, so each SharBean added must carry a list, even an
     * empty one.
     */
    @Override
    public int getChildrenCount(int i) {
        return list.get(i).getChildList().size();
    }

    @Override
    public Object getGroup(int i) {
        return list.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return list.get(i).getChildList().get(i1);
    }

    /**
     * Ids are plain positions, and child ids restart at 0 in each group, so an id only identifies
     * a row within the current data.
     */
    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        SharBean sharBean = list.get(i);
        GroupHolder holder;
        // A null view means no recycled row is available, so a new one is inflated and its holder
        // attached; otherwise the holder from the tag saves repeated findViewById calls.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_yaoqing_group, viewGroup, false);
            holder = new GroupHolder();
            holder.tv = (TextView) view.findViewById(R.id.tv);
            holder.count = (TextView) view.findViewById(R.id.count);
            view.setTag(holder);
        } else {
            holder = (GroupHolder) view.getTag();
        }
        holder.tv.setText(sharBean.getTitle());
        holder.count.setText(sharBean.getCount());
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean b, View view, ViewGroup viewGroup) {
        // Children of every group are read as InvitationUsersBean, so both child lists must hold
        // that type or this cast throws.
        SharResult.InvitationUsersBean invitationUsersBean = (SharResult.InvitationUsersBean) list.get(groupPosition).getChildList().get(childPosition);
        ChildHolder holder;
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_yaoqing_child, viewGroup, false);
            holder = new ChildHolder();
            holder.ivAvatar = (ImageView) view.findViewById(R.id.iv_avatar);
            holder.tvNickName = (TextView) view.findViewById(R.id.tv_nick_name);
            holder.tvDate = (TextView) view.findViewById(R.id.tv_date);
            holder.tvContent = (TextView) view.findViewById(R.id.tv_content);
            view.setTag(holder);
        } else {
            holder = (ChildHolder) view.getTag();
        }
        // The same default image is shown while loading and on failure, and the loaded image is
        // center-cropped and then made circular.
        Glide.with(context).load(invitationUsersBean.getHeadurl())
                .placeholder(R.mipmap.mr_zrzxtx)
                .bitmapTransform(new CenterCrop(context), new GlideCircleTransform(context))
                .error(R.mipmap.mr_zrzxtx)
                .into(holder.ivAvatar);
        holder.tvNickName.setText(invitationUsersBean.getUserName());
        holder.tvDate.setText(invitationUsersBean.getDate());
        SpannableString string = getMoreContentText("已获得58元红包组合。", invitationUsersBean.getUserName());
        // The content text is still built and set, but the view that holds it is hidden.
        holder.tvContent.setVisibility(View.GONE);
        holder.tvContent.setText(string);
        return view;
    }

    /**
     * Puts the user name before the content and colors only the name; for the name "Ann" the text
     * is "Ann" followed by the content, and the color and click spans cover indexes 0 to 3. A null
     * name throws on length().
     */
    private SpannableString getMoreContentText(String content, String userName) {
        int length = userName.length();
        StringBuffer sb = new StringBuffer();
        sb.append(userName).append(content);
        SpannableString spannableString = new SpannableString(sb.toString());
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FD9874")),   //可点击文本部分颜色设置
                0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        };

        // The inclusive start lets text inserted at index 0 take on the clickable span.
        spannableString.setSpan(new Clickable(onClickListener),  //可点击文本部分点击事件设置
                0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Click span that forwards to a wrapped listener and draws its text in the same color as the
     * name, without the default underline.
     */
    class Clickable extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener listener) {
            mListener = listener;
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#FD9874"));
            ds.setUnderlineText(false);     //Don't need underlining...
        }
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Rows are display-only, so no child can be selected.
        return false;
    }

    class GroupHolder {
        TextView tv, count;
    }

    class ChildHolder {
        ImageView ivAvatar;
        TextView tvNickName;
        TextView tvDate;
        TextView tvContent;
    }
}

/*
 * Shows the cabinet list passed in under the "arkList" extra as rows with a name and a radio
 * button, and returns the user's pick. A row tap clears every bean's checked flag and checks the
 * tapped one. It then posts that bean's id as a String on the default EventBus and finishes, so
 * the caller learns the choice only through an EventBus subscriber. The back icon finishes without
 * posting anything.
 */
package com.velmevan.jiongjia.ui.shopcart;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.base.BaseActivity;
import com.velmevan.jiongjia.view.MyListView;
import com.velmevan.library.bean.order.FillOrderList;
import com.velmevan.library.commadapter.CommonAdapter;
import com.velmevan.library.commadapter.ViewHolder;
import com.velmevan.library.utils.LogUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelfCabinetActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_toobar_title)
    TextView mTvToobarTitle;
    @BindView(R.id.iv_toobar_right)
    ImageView mIvToobarRight;
    @BindView(R.id.tv_toobar_right)
    TextView mTvToobarRight;
    @BindView(R.id.rl_toobar)
    RelativeLayout mRlToobar;
    @BindView(R.id.lv_cabinet)
    MyListView mLvCabinet;
    private List<FillOrderList.ArkDTOListBean> mArkList;
    private CommonAdapter<FillOrderList.ArkDTOListBean> lvAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_self_cabinet;
    }

    @Override
    public void initDatas() {
        mTvToobarTitle.setText("选择自提柜");
        // The caller must supply this extra: the size log on the next line dereferences the list,
        // and the click handler edits these same bean objects.
        mArkList = (List<FillOrderList.ArkDTOListBean>) getIntent().getSerializableExtra("arkList");
        LogUtils.d("=================" + mArkList.size());
        lvAdapter = new CommonAdapter<FillOrderList.ArkDTOListBean>(mContext, R.layout.layout_cabinet) {
            @Override
            public void convert(ViewHolder holder, FillOrderList.ArkDTOListBean bean, int position) {
                super.convert(holder, bean, position);

                holder.setText(R.id.tv_ark, bean.getName());
                RadioButton view = (RadioButton) holder.getConvertView().findViewById(R.id.rb_ark);
                // Both states are set explicitly because a recycled row view may still show the
                // previous bean's check.
                if (bean.isChecked()) {

                    view.setChecked(true);
                } else {
                    view.setChecked(false);
                }


            }

        };
        mLvCabinet.setAdapter(lvAdapter);
        lvAdapter.setData(mArkList);

        mLvCabinet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {
                // Clearing every flag first leaves exactly one bean checked after the tapped one
                // is set.
                for (FillOrderList.ArkDTOListBean bean1 : mArkList) {
                    bean1.setChecked(false);
                }
                mArkList.get(position).setChecked(true);
                lvAdapter.notifyDataSetChanged();
                // Concatenating with "" turns the id into a String, so an id of 7 is posted as "7"
                // and subscribers must accept a String event.
                EventBus.getDefault().post(mArkList.get(position).getId() + "");
                finish();
            }
        });

    }


    @Override
    public void configViews() {

    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}

/*
 * Displays a read-only price breakdown from a ReceivingPriceResponseBean in a dialog that only its
 * cancel button closes. show builds the fragment through the private newInstance, stores the bean
 * under "bean" and shows it with the tag "order". onViewCreat binds the views, reads the bean back
 * and fills the text views. Total and basic price get a "￥" prefix, the two weights get "kg" and
 * fall back to "0kg" when empty, and an overweight rule line is written only when the exceed value
 * is non-zero. onCreateDialog blocks keys and cancelling, and onResume sizes the window.
 */
package com.velmevan.jiongjia.ui.activity.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.base.BaseDialogFragment;
import com.velmevan.library.bean.order.ReceivingPriceResponseBean;

import java.io.Serializable;

public class OrderFragment extends BaseDialogFragment {
  @BindView(R.id.tv_zongji)
    TextView tvZongji;
    @BindView(R.id.tv_jichu_yunfei)
    TextView tvJichuYunfei;
    /**
     * tvBaozhuangfei shows the continuous weight, not a fee.
     */
    @BindView(R.id.tv_baozhuangfei)
    TextView tvBaozhuangfei;
  @BindView(R.id.tv_shuoming)
    TextView tvShuoming;
  @BindView(R.id.tv_shouzhong)
    TextView tv_shouzhong;
    Unbinder unbinder;

    private ReceivingPriceResponseBean bean;

    @Override
    public void onViewCreat(View view) {
        unbinder = ButterKnife.bind(this, view);
        // The cast fails if show was given a Serializable of another type.
        bean = (ReceivingPriceResponseBean) getArguments().getSerializable("bean");
        tvZongji.setText("￥"+bean.getPrice());
        tvJichuYunfei.setText("￥"+bean.getBasicPrice());
        // An empty or null first weight shows "0kg", and "1.5" shows "1.5kg".
        if (!TextUtils.isEmpty(bean.getFirstWeight())) {
            tv_shouzhong.setText(bean.getFirstWeight()+"kg");
        }else {
            tv_shouzhong.setText("0kg");
        }
        if (!TextUtils.isEmpty(bean.getContinuousWeight())) {
            tvBaozhuangfei.setText(bean.getContinuousWeight()+"kg");
        }else {
            tvBaozhuangfei.setText("0kg");
        }
        // An empty or null exceed becomes "0", so no rule line is written and tvShuoming keeps its
        // layout text. A value that is not a number makes parseDouble throw NumberFormatException.
        // For exceed "5" and markup "2" the line reads "超重：  每5kg 加价2元".
        String  chaozhai= TextUtils.isEmpty(bean.getExceed())?"0":bean.getExceed();
        if (Double.parseDouble(chaozhai)!=0) {
            tvShuoming.setText("超重：  每"+chaozhai+"kg 加价"+bean.getPriceMarkup()+"元");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialogs);
        // Every key is consumed, back included, and setCancelable(false) is also set, which leaves
        // the cancel button as the only way out.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                return true; // 拦截按键事件
            }
        });
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_order_dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!getActivity().isFinishing()) {
            float x = getResources().getDimension(R.dimen.x250);
            float y = getResources().getDimension(R.dimen.y350);
            getDialog().getWindow().setLayout((int) x, (int) y);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.btn_cancle)
    public void onViewClicked() {
        dismiss();
    }

    /**
     * Private, so callers go through show.
     */
    private static OrderFragment newInstance(Serializable bean) {
        Bundle args = new Bundle();
        args.putSerializable("bean",bean);

        OrderFragment fragment = new OrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static void show(FragmentManager childFragmentManager, Serializable bean) {
        newInstance(bean).show(childFragmentManager, "order");
    }

    @Override
    public boolean setBottom() {
        return false;
    }

}

/*
 * Shows a dialog that cannot be cancelled, with one image taken from a HomeDialogBean.DataBean
 * passed in the arguments, and opens an activity for that item when the image is tapped.
 * newInstance stores the bean under "bean". onViewCreat binds the views, reads the bean back and
 * has Glide load its image center-cropped and rounded, with one mipmap as placeholder and error
 * image. onCreateDialog swallows every key and blocks cancelling, so the dialog closes only
 * through the image or the cancel button. Both of those call dismiss, and onResume sizes the
 * window from dimension resources.
 */
package com.velmevan.jiongjia.ui.activity.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.base.BaseDialogFragment;
import com.velmevan.jiongjia.ui.activity.huodong.NewPeopleActivity;
import com.velmevan.jiongjia.ui.activity.huodong.ZhuTiActivity;
import com.velmevan.library.bean.HomeDialogBean;
import com.velmevan.library.utils.GlideRoundTransform;

public class NewPeopleFragment extends BaseDialogFragment {
    @BindView(R.id.iv_click)
    ImageView iv_click;
    /**
     * Set by ButterKnife.bind in onViewCreat and released in onDestroyView; the binding's unbind
     * throws if it is called twice.
     */
    Unbinder unbinder;

    private HomeDialogBean.DataBean bean;

    @Override
    public void onViewCreat(View view) {
        unbinder = ButterKnife.bind(this, view);
        // Expects a non-null bean here, since getImg is called on it right after.
        bean= (HomeDialogBean.DataBean) getArguments().getSerializable("bean");
        Glide.with(getActivity())
                .load(bean.getImg())
                .bitmapTransform(new CenterCrop(getActivity())
                        , new GlideRoundTransform(getActivity()))
                .error(R.mipmap.mr_mrtjtb)
                .placeholder(R.mipmap.mr_mrtjtb)
                .into(iv_click);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialogs);
        // Returning true marks every key as handled, back included. With setCancelable(false),
        // neither back nor a tap outside can close the dialog.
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
        return R.layout.fragment_newpeople;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while the host activity is finishing. getDimension returns pixels, and the int
        // cast drops any fraction.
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
    @OnClick({R.id.iv_click, R.id.btn_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_click:
                if(bean!=null){
                    // Type 2 opens ZhuTiActivity and any other type, such as 1, opens
                    // NewPeopleActivity, both with the same subject id. A null bean skips the
                    // launch but still dismisses.
                    if(bean.getType()==2){
                        ZhuTiActivity.start(getActivity(),bean.getSubjectId());
                    }else {
                        NewPeopleActivity.start(getActivity(),bean.getSubjectId());
                    }
                }
                dismiss();
                break;
            case R.id.btn_cancle:
                dismiss();
                break;
            default:
                break;
        }
    }

    public static NewPeopleFragment newInstance(HomeDialogBean.DataBean data) {
        Bundle args = new Bundle();
        args.putSerializable("bean",data);
        NewPeopleFragment fragment = new NewPeopleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean setBottom() {
        return false;
    }

}

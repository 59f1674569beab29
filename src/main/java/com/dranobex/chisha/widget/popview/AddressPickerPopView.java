/*
 * Shows a full-width, content-high popup holding two wheels, province and city, whose changes both
 * go to one listener supplied by the caller. The constructor builds and binds the layout through
 * initView before it touches the wheels. A touch that ends above the top of the content view
 * dismisses the popup through AddressPickerTouchListener, which reads contentView.
 */
package com.dranobex.chisha.widget.popview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dranobex.chisha.R;
import com.dranobex.chisha.widget.wheelview.OnWheelChangedListener;
import com.dranobex.chisha.widget.wheelview.WheelView;

public class AddressPickerPopView extends PopupWindow {

    @Bind(R.id.wheel_id_province)
    WheelView provinceWheel;
    @Bind(R.id.wheel_id_city)
    WheelView cityWheel;
    LayoutInflater inflater;
    Context context;
    /**
     * Kept as a field because AddressPickerTouchListener reads its top edge to decide on
     * dismissal.
     */
    View contentView;

    public AddressPickerPopView(Context context, OnWheelChangedListener listener) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);

        initView();

        // Must come after initView, because provinceWheel and cityWheel stay null until
        // ButterKnife.bind fills them; the one listener is registered on both wheels.
        provinceWheel.addChangingListener(listener);
        cityWheel.addChangingListener(listener);

        provinceWheel.setVisibleItems(7);
        cityWheel.setVisibleItems(7);
    }

    void initView() {
        contentView = inflater.inflate(R.layout.popview_address_picker, null);
        setContentView(contentView);
        // Binding has to follow inflation, since the wheel ids are looked up inside contentView.
        ButterKnife.bind(this, contentView);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // Together with focusable, this lets touches outside the popup reach it.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.white)));
        setAnimationStyle(R.style.BirthdayPickerPopupView);
        update();
        // Attached last, once contentView exists, so the listener can read its position.
        contentView.setOnTouchListener(new AddressPickerTouchListener(this));
    }
}

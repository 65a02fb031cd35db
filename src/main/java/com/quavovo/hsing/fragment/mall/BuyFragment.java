/*
 * Builds one radio button per price of the item passed under "mall_pro" and checks the first. A
 * tap of the action button hands the picked price to submit. The answer comes back through
 * EventBus under eventId(), which is registered while the view exists. onEvent toasts the answer
 * and posts the outcome to the MallViewModel. A subclass changes the page by overriding layoutId,
 * eventId, successText and submit, as SendFragment does.
 */
package com.quavovo.hsing.fragment.mall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.MallProp;
import com.quavovo.hsing.views.ToastHelper;

import app.event.EventBus;
import app.viewmodel.MallViewModel;
import util.MallManager;

/**
 * The buy page of a mall item ("mall_pro"): its prices to pick from and the buy button. The
 * server takes the price from the balance; a success is told to the activity's MallViewModel
 * (isSuccess, coinCount: the balance left), and the prop lists refresh on the same event.
 */
public class BuyFragment extends Fragment implements EventBus.EventListener {
    protected MallProp mallProp;
    /**
     * Null until a price button is checked, and the action button does nothing while it is null,
     * for example when price_list is empty.
     */
    protected MallProp.Price selectedPrice;
    private MallViewModel viewModel;

    /**
     * These protected hooks are what SendFragment overrides. onCreateView and onEvent read them,
     * so the shared flow stays in this class.
     */
    protected int layoutId() {
        return R.layout.fragment_mall_buy;
    }

    protected int eventId() {
        return MallManager.EVENT_BUY;
    }

    protected int successText() {
        return R.string.mall_buy_success;
    }

    /** Sends the buy of the picked price. */
    protected void submit(View view) {
        MallManager.getInstance().buyProp(mallProp.getStore_item_id(), selectedPrice.id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId(), container, false);
        mallProp = getArguments() != null ? (MallProp) getArguments().getSerializable("mall_pro") : null;
        // Scoped to the activity, so the activity and its other fragments share the picked price
        // and the result.
        viewModel = new ViewModelProvider(requireActivity()).get(MallViewModel.class);
        RadioGroup prices = view.findViewById(R.id.rg_price);
        if (mallProp != null && mallProp.price_list != null) {
            for (MallProp.Price price : mallProp.price_list) {
                RadioButton button = new RadioButton(getContext());
                button.setId(View.generateViewId());
                button.setText(price.days + "d  " + price.price);
                // The listener is set before the button can be checked, so checking the first
                // button below already stores its price in selectedPrice. With prices A, B and C,
                // only A gets checked, because selectedPrice is no longer null for B and C.
                button.setOnCheckedChangeListener((b, checked) -> {
                    if (checked) {
                        selectedPrice = price;
                        viewModel.getPrice().postValue(price);
                    }
                });
                prices.addView(button);
                if (selectedPrice == null) {
                    button.setChecked(true);
                }
            }
        }
        view.findViewById(R.id.btn_action).setOnClickListener(v -> {
            if (mallProp != null && selectedPrice != null) {
                submit(view);
            }
        });
        // Paired with unregister in onDestroyView, so events reach this fragment only while its
        // view exists.
        EventBus.getInstance().register(this, eventId());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void onEvent(EventBus.EventMessage message) {
        if (message.success) {
            ToastHelper.show(getContext(), HSingApplication.getResString(successText()));
            viewModel.isSuccess().postValue(true);
            // On success the event's data is read as the remaining balance.
            viewModel.getCoinCount().postValue((Integer) message.data);
        } else {
            ToastHelper.show(getContext(), message.errorMsg);
            viewModel.isSuccess().postValue(false);
        }
    }
}

/*
 * Lists the phone operators for pulsa top-up. initViews sets up the list and requests the operator
 * data under a page request tag; onResponse parses the body as a JSON array, swaps it into
 * operators and redraws. The adapter reads the operators field on each bind and count, so swapping
 * the array is enough. A network failure shows a toast, while a body that is not a JSON array is
 * sent to Crashlytics with the body as the message and the old list stays.
 */
package com.valleza.swaycash.topup;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;
import com.valleza.swaycash.R;
import com.valleza.swaycash.ads.AppUtils;
import com.valleza.swaycash.ads.NetworkHelper;
import com.valleza.swaycash.ui.OperatorViewHolder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pulsa tab: the phone operators with their minimum price.
 */
public class PulsaFragment extends BaseFragment implements Response.Listener<String>, Response.ErrorListener {
    private RecyclerView operatorList;
    /**
     * Starts empty so the adapter reports zero rows until a reply arrives.
     */
    JSONArray operators = new JSONArray();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pulsa;
    }

    @Override
    protected void initViews() {
        operatorList = (RecyclerView) findViewById(R.id.rv_operator);
        operatorList.setLayoutManager(new LinearLayoutManager(getActivity()));
        operatorList.setAdapter(new OperatorAdapter());
        NetworkHelper.requestPageWithTag("https://rewards.example/api/p/pulsa", this, this, "page_request_tag");
    }

    @Override
    public void onResponse(String response) {
        try {
            // new JSONArray throws JSONException for anything that is not an array, such as an
            // object or an HTML error page, so operators is replaced only by a parsed array.
            operators = new JSONArray(response);
            operatorList.getAdapter().notifyDataSetChanged();
        } catch (JSONException e) {
            Crashlytics.logException(new RuntimeException(response, e));
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppUtils.showToast("Network error");
    }

    private class OperatorAdapter extends RecyclerView.Adapter<OperatorViewHolder> {
        @Override
        public OperatorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new OperatorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_operator, parent, false));
        }

        @Override
        public void onBindViewHolder(OperatorViewHolder holder, int position) {
            JSONObject operator = operators.optJSONObject(position);
            holder.operatorName.setText(operator.optString("name"));
            // optInt returns 0 when min is missing or not numeric, so such a row reads "Rp 0".
            holder.minPriceText.setText("Rp " + operator.optInt("min"));
            Glide.with(holder.operatorIcon.getContext()).load(operator.optString("logo")).into(holder.operatorIcon);
        }

        @Override
        public int getItemCount() {
            return operators.length();
        }
    }
}

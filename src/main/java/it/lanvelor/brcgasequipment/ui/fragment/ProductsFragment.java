/*
 * Product list screen: onCreateView inflates and binds the layout, shows the loading overlay,
 * starts getProducts and reports the screen label through Track. getProducts asks the REST client
 * for the products matching the value Utility.getDeviceLanguage returns and, in its asynchronous
 * callback, fills the list with a ProductsListAdapter over the whole body, shows the no-product
 * text for an empty or null body, or on failure shows error text with a retry button that restarts
 * the request. Unlike the news screens, nothing is kept in a field and no items are filtered out.
 */
package it.lanvelor.brcgasequipment.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import it.lanvelor.brcgasequipment.R;
import it.lanvelor.brcgasequipment.client.RestClient;
import it.lanvelor.brcgasequipment.core.model.Product;
import it.lanvelor.brcgasequipment.ui.adapter.ProductsListAdapter;
import it.lanvelor.brcgasequipment.utility.Track;
import it.lanvelor.brcgasequipment.utility.Utility;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductsFragment extends Fragment {

    @Bind(R.id.lvProducts)
    RecyclerView lvProducts;
    @Bind(R.id.loadingView)
    FrameLayout loadingView;
    @Bind(R.id.noContentView)
    RelativeLayout noContentView;
    @Bind(R.id.txtNoContentTitle)
    TextView txtNoContentTitle;
    @Bind(R.id.txtNoContentMessage)
    TextView txtNoContentMessage;
    @Bind(R.id.btnError)
    Button btnError;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_products, container, false);
        ButterKnife.bind(this, root);
        // The overlay is shown before the request is queued and stays up until a callback branch
        // hides it.
        loadingView.setVisibility(View.VISIBLE);
        getProducts();
        // Tracking comes after the request is queued; enqueue returns at once, so this order does
        // not hold up the fetch.
        Track.screenName(getActivity(),"Prodotti");
        return root;
    }

    private void  getProducts(){
        // The language is read on each call, so a retry sends whatever value getDeviceLanguage
        // returns at that moment.
        RestClient.INSTANCE.getRestClient().getProducts(Utility.getDeviceLanguage()).enqueue(new Callback<List<Product>>() {
            @Override
            public void onResponse(Call<List<Product>> call, Response<List<Product>> response) {
                // A non-2xx status leaves body() null under Retrofit, so a server error shows the
                // no-product text here rather than the error text and retry button.
                if (response.body() != null && !response.body().isEmpty()) {
                    // The adapter gets the body as received, so rows appear in the order the
                    // server sent them.
                    ProductsListAdapter pla = new ProductsListAdapter(response.body());
                    loadingView.setVisibility(View.GONE);
                    lvProducts.setVisibility(View.VISIBLE);
                    // List setup happens only once data exists; on a retry after failure this is
                    // the first time it runs.
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                    lvProducts.setLayoutManager(mLayoutManager);
                    lvProducts.setItemAnimator(new DefaultItemAnimator());
                    lvProducts.setAdapter(pla);
                } else {
                    // No retry button is shown in this branch, so the empty state stays until the
                    // view is recreated.
                    noContentView.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                    txtNoContentTitle.setText(R.string.no_product);
                    txtNoContentMessage.setText(R.string.no_product_description);
                }

            }

            @Override
            public void onFailure(Call<List<Product>> call, Throwable t) {
                // Reached when Retrofit obtained no usable response, such as a network error or a
                // body that failed to convert.
                noContentView.setVisibility(View.VISIBLE);
                btnError.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                txtNoContentTitle.setText(R.string.error_products_title);
                txtNoContentMessage.setText(R.string.error_products_detail);
                // Each failure installs a fresh listener that replaces the previous one, so a
                // click issues exactly one new request.
                btnError.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The loading state is restored before calling getProducts, so the
                        // callback finds the same visibility as on the first load.
                        noContentView.setVisibility(View.GONE);
                        loadingView.setVisibility(View.VISIBLE);
                        btnError.setVisibility(View.GONE);
                        getProducts();
                    }
                });
            }

        });

    }
}

/*
 * Shows the news list without rally items. onCreateView inflates and binds the layout, shows the
 * loading overlay and starts getNews. getNews fetches every news item asynchronously; on a
 * non-empty body it keeps the items whose isRally() is false, builds a NewsListAdapter over them
 * and swaps the overlay for the list. An empty or null body shows the no-news text, and a failed
 * call shows error text plus a retry button that restores the loading state and calls getNews
 * again. RacingNews sends the same request and keeps the complementary items.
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
import it.lanvelor.brcgasequipment.client.NewsClient;
import it.lanvelor.brcgasequipment.core.model.News;
import it.lanvelor.brcgasequipment.ui.adapter.NewsListAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GeneralNews extends Fragment {

    @Bind(R.id.lvNews)
    RecyclerView lvNews;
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
    /**
     * Both are replaced on each non-empty response: mListOfNews holds the unfiltered body, while
     * nla only sees the kept items.
     */
    private NewsListAdapter nla;
    private List<News> mListOfNews;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.general_news, container, false);
        ButterKnife.bind(this, root);
        // The overlay stays up until one of the callback branches hides it.
        loadingView.setVisibility(View.VISIBLE);

        getNews();

        return root;
    }

    private void  getNews(){
        // enqueue returns at once; with Retrofit's Android default the callbacks run later on the
        // main thread, which is why they can change views directly.
        NewsClient.INSTANCE.getRestClient().getNews().enqueue(new Callback<List<News>>() {
            @Override
            public void onResponse(Call<List<News>> call, Response<List<News>> response) {

                // Retrofit leaves body() null for a non-2xx status, so a server error lands in the
                // else branch with the no-news text and no retry button, not in onFailure.
                if (response.body() != null && !response.body().isEmpty()) {
                    mListOfNews = response.body();
                    //whens return list wont be interrupt by Rallys
                    List<News> brcNews = new ArrayList<>();
                    // The filter keeps input order: for A(rally), B, C(rally), D the adapter
                    // receives [B, D]. If every item is a rally item the adapter gets an empty
                    // list and the list is shown with no rows, not the no-content view.
                    for (int i=0; i<mListOfNews.size(); i++){
                        if (!mListOfNews.get(i).isRally())
                            brcNews.add(mListOfNews.get(i));
                    }

                    nla = new NewsListAdapter(brcNews);
                    loadingView.setVisibility(View.GONE);
                    lvNews.setVisibility(View.VISIBLE);
                    // Layout manager, animator and adapter are set here rather than in
                    // onCreateView, so the list is configured only once data has arrived.
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                    lvNews.setLayoutManager(mLayoutManager);
                    lvNews.setItemAnimator(new DefaultItemAnimator());
                    lvNews.setAdapter(nla);
                } else {
                    // This branch leaves the retry button hidden, so an empty result stays on
                    // screen until the view is recreated.
                    noContentView.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                    txtNoContentTitle.setText(R.string.no_news_title);
                    txtNoContentMessage.setText(R.string.no_news_description);
                }

            }

            @Override
            public void onFailure(Call<List<News>> call, Throwable t) {
                // Retrofit calls onFailure when no usable response was obtained, such as a network
                // error or a body that could not be converted.
                noContentView.setVisibility(View.VISIBLE);
                btnError.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                txtNoContentTitle.setText(R.string.error_news_title);
                txtNoContentMessage.setText(R.string.error_news_detail);
                // A new listener is set on each failure and replaces the earlier one, so one click
                // starts one new request.
                btnError.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Restores the loading state first, so the next callback starts from the
                        // same visibility as the first load.
                        noContentView.setVisibility(View.GONE);
                        loadingView.setVisibility(View.VISIBLE);
                        btnError.setVisibility(View.GONE);
                        getNews();
                    }
                });
            }

        });
    }

}

/*
 * Contact screen: onCreateView inflates the layout, binds the six views, reports the screen label
 * through Track and attaches one click listener per view. The mail button builds a send-to intent
 * whose subject and body come from string resources and shows it through a chooser. Each of the
 * five rows reports its own label and passes a fixed web address to openSite, which starts a view
 * intent. No state is kept between clicks beyond the bound view fields.
 */
package it.lanvelor.brcgasequipment.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import it.lanvelor.brcgasequipment.R;
import it.lanvelor.brcgasequipment.utility.Track;

import mehdi.sakout.fancybuttons.FancyButton;

public class ContactsFragment extends Fragment{

    @Bind(R.id.btnSendMail)
    FancyButton btnSendMail;
    @Bind(R.id.relSite)
    RelativeLayout relSite;
    @Bind(R.id.relFacebook)
    RelativeLayout relFacebook;
    @Bind(R.id.relTwitter)
    RelativeLayout relTwitter;
    @Bind(R.id.relYoutube)
    RelativeLayout relYoutube;
    @Bind(R.id.relInstagram)
    RelativeLayout relInstagram;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.contact_fragment, container, false);
        // Binding must come before the setOnClickListener calls below, because the view fields
        // stay null until it runs.
        ButterKnife.bind(this, root);

        // Runs on every view creation, so coming back with a recreated view reports the screen
        // again.
        Track.screenName(getActivity(),"Contatti");


        btnSendMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap reports its own label before leaving the screen, so mail and link taps
                // are recorded apart from the screen visit.
                Track.screenName(getActivity(),"Mail");

                // ACTION_SENDTO with a mailto URI limits matching apps to mail handlers; fromParts
                // builds the URI from scheme and recipient, and the null third argument means no
                // fragment part.
                final Intent emailIntent = new Intent(
                        android.content.Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", "info@company.example", null));
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                        getString(R.string.mail_subject));
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                        getString(R.string.mail_body));
                // The chooser asks the user for a client on each tap, with the prompt taken from
                // resources, instead of using a remembered default.
                startActivity(Intent.createChooser(emailIntent, (getString(R.string.choose_client_mail))));
            }
        });

        relSite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Track.screenName(getActivity(),"Website");

                openSite("http://company.example/");
            }
        });

        relFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Track.screenName(getActivity(),"Facebook");

                openSite("http://www.facebook.com/pages/Example-Company/10000000000");
            }
        });

        relTwitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Track.screenName(getActivity(),"Twitter");

                openSite("https://twitter.com/ExampleCompany");
            }
        });

        relYoutube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Track.screenName(getActivity(),"Youtube");

                openSite("https://www.youtube.com/user/examplecompany");
            }
        });

        relInstagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Track.screenName(getActivity(),"Instagram");

                openSite("https://www.instagram.com/examplecompany/");
            }
        });

        return root;
    }

    /**
     * Uri.parse does not check the string, so the handler the system picks depends only on the
     * address passed in; all five callers pass fixed absolute addresses.
     */
    private  void openSite(String url){
        Intent browse = new Intent( Intent.ACTION_VIEW , Uri.parse(url));
        startActivity(browse);


    }
}

/*
 * Fragment that shows one image full screen. onCreateView inflates the layout, looks up five views
 * in turn, and throws naming the first one missing before binding them. When arguments are
 * present, it sets the title from "title", parses and logs "uri", and has Picasso load that image
 * into the image view. An ImageLoadCallback then switches the flipper to the loaded or error
 * child. The back image gets an ActionClickListener(1) whether or not arguments were given.
 */
package app.address;

import android.os.Bundle;
import android.net.Uri;
import android.os.BaseBundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;

import ir.cybevik.office.turbo.R;

import app.binding.ImageViewerBinding;

import com.squareup.picasso.Picasso;
import views.ViewUtils;
import views.ViewFinder;

public final class ImageViewerFragment extends Fragment {

    /**
     * Assigned only after every required view is found; ImageLoadCallback reads
     * binding.vfShowImage from it when loading finishes.
     */
    public ImageViewerBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_show_image, null, false);

        // id is updated before each lookup so the exception at the end names the resource that was
        // missing.
        int id = R.id.imgBack;
        final ImageView imgBack = (ImageView) ViewFinder.findView(R.id.imgBack, view);

        if (imgBack != null) {

            id = R.id.imgShow;
            final ImageView imgShow = (ImageView) ViewFinder.findView(R.id.imgShow, view);

            if (imgShow != null) {

                id = R.id.rlActionBar;
                final RelativeLayout rlActionBar = (RelativeLayout) ViewFinder.findView(R.id.rlActionBar, view);

                if (rlActionBar != null) {

                    id = R.id.txtTitle;
                    final TextView txtTitle = (TextView) ViewFinder.findView(R.id.txtTitle, view);

                    if (txtTitle != null) {

                        id = R.id.vfShowImage;
                        final ViewFlipper vfShowImage = (ViewFlipper) ViewFinder.findView(R.id.vfShowImage, view);

                        if (vfShowImage != null) {
                            // The cast requires the inflated layout's root to be a LinearLayout.
                            final LinearLayout root = (LinearLayout) view;
                            binding = new ImageViewerBinding(root, imgBack, imgShow, txtTitle, vfShowImage);

                            ViewUtils.applyFont(root);

                            final BaseBundle args = getArguments();
                            // Without arguments no title is set and no image is requested, so the
                            // flipper keeps whatever child the layout starts on.
                            if (args != null) {
                                binding.txtTitle.setText(args.getString("title"));

                                final var argString = args.getString("uri");
                                // Uri.parse throws NullPointerException if "uri" is absent from
                                // the arguments.
                                final var uri = Uri.parse(argString);

                                final var args1 = "d0";
                                final var args2 = "loadImage: ";
                                final var args3 = uri;

                                Log.i(args1, args2 + args3);

                                final Picasso manager = Picasso.get();
                                // Picasso loads asynchronously; the callback runs later, holds
                                // this fragment, and reaches the flipper through binding.
                                manager.load(uri).into(binding.imgShow, new ImageLoadCallback(this));
                            }
                            binding.imgBack.setOnClickListener(new ActionClickListener(1));
                            return binding.rootView;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

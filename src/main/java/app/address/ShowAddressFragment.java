/*
 * Fragment that shows the selected driver's owner name, family name, national code, IBAN, address
 * and comment, with an edit button and a submit button for several of them. onCreateView inflates
 * the layout, looks up every required view in a fixed order and stops with the id of the first
 * missing one. It then builds a ShowAddressBinding and fills the text views from
 * DriverDetailsFragment.selectedDriver. Each edit or submit image gets its own listener,
 * constructed with an integer and this fragment. Replies to the fragment's update requests arrive
 * through requestCallback and are posted to MyApplication.handler. resetFlippers puts every submit
 * flipper back to its first child.
 */
package app.address;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;

import views.ViewFinder;
import app.binding.ShowAddressBinding;
import app.callbacks2.ClickDispatcher;
import app.callbacks2.TaggedClickListener;
import app.driver.flow.SendAndEditClickHandler;
import app.office.ui.DispatchRunnable;
import app.task.CallbackTask;
import app.task.HttpRequest;
import app.task.TaskRunnable;
import app.ui.ActionClickListener;
import app.ui.CallActionClickListener;
import app.ui.DialogActionClickListener;
import app.ui.DialogButtonListener;

import views.ViewUtils;

import ir.cybevik.administrative.app.MyApplication;
import ir.cybevik.office.turbo.R;

import app.text.TextFormatter;

public final class ShowAddressFragment extends Fragment {
    /**
     * Static constant assigned 0 in the static initializer below.
     */
    public static final int DEFAULT_STATE;
    /**
     * Holds the views found in onCreateView; it is null until that method returns, and
     * resetFlippers and the listeners depend on it being set.
     */
    public ShowAddressBinding binding;
    /**
     * Pending values for the five editable fields, held on the fragment so other classes given
     * this fragment can read them.
     */
    public String newOwnerName;
    public String newOwnerFamily;
    public String newOwnerNational;
    public String newAddress;
    public String newIban;
    /**
     * Flags kept on the fragment for the listeners and handlers that receive it; all start false.
     */
    public boolean isEditing = false;
    public boolean isLoaded = false;
    public boolean isRequesting = false;
    public boolean isSubmitting = false;
    public boolean isConfirming = false;
    /**
     * One callback per fragment instance, created with the fragment itself, so every reply is
     * routed back to this page.
     */
    public final HttpRequest.ApiCallback requestCallback = new AddressCallback(this);

    /** The reply of the page's driver updates, for its fragment. */
    public static final class AddressCallback implements HttpRequest.ApiCallback {
        /**
         * Fixed at construction; the posted runnables receive this callback and reach the page
         * through it.
         */
        public final ShowAddressFragment fragment;

        public AddressCallback(ShowAddressFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onFailure(TaskRunnable task, Exception error) {
            // Both outcomes are posted to MyApplication.handler rather than run in place, so the
            // reply is handled on the handler's thread, not on the thread that finished the
            // request.
            MyApplication.handler.post(new DispatchRunnable(1, this));
        }

        @Override
        public final void onSuccess(TaskRunnable task, Object... data) {
            // The varargs data is passed unchanged to CallbackTask with selector 3, together with
            // this callback.
            MyApplication.handler.post(new CallbackTask(3, this, data));
        }
    }

    static {
        // Static initializer that sets the constant when the class is first loaded.
        DEFAULT_STATE = 0;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and attachToRoot false, so the returned view is not attached
        // here; the framework adds the view this method returns to the container.
        View rootView = inflater.inflate(R.layout.fragment_show_address, null, false);
        // Every view of the layout must be present; the id of the first missing one is reported below.
        int i = R.id.IRCardTxt;
        // IRCardTxt is only checked for presence and is not stored in the binding; if it is
        // missing, nothing below is looked up.
        if ((TextView) ViewFinder.find(i, rootView) != null) {
            i = R.id.edtNewAddress;
            // Each lookup goes through ViewFinder with the id and the root; a null result at any
            // level ends the chain for every later view.
            EditText edtNewAddress = (EditText) ViewFinder.find(i, rootView);
            if (edtNewAddress != null) {
                i = R.id.edtNewDescription;
                // The description edit box is required to exist but is not kept; there is no
                // description entry in the binding.
                if ((EditText) ViewFinder.find(i, rootView) != null) {
                    i = R.id.edtNewIBAN;
                    // The IBAN, owner family, owner name and owner national edit boxes are stored
                    // and passed to the binding constructor.
                    EditText edtNewIBAN = (EditText) ViewFinder.find(i, rootView);
                    if (edtNewIBAN != null) {
                        i = R.id.edtNewOwnerFamily;
                        EditText edtNewOwnerFamily = (EditText) ViewFinder.find(i, rootView);
                        if (edtNewOwnerFamily != null) {
                            i = R.id.edtNewOwnerName;
                            EditText edtNewOwnerName = (EditText) ViewFinder.find(i, rootView);
                            if (edtNewOwnerName != null) {
                                i = R.id.edtNewOwnerNational;
                                EditText edtNewOwnerNational = (EditText) ViewFinder.find(i, rootView);
                                if (edtNewOwnerNational != null) {
                                    i = R.id.imgEditAddress;
                                    // Each edit image is paired below with a submit image for the
                                    // same field, and each image gets its own listener after the
                                    // binding is built.
                                    ImageView imgEditAddress = (ImageView) ViewFinder.find(i, rootView);
                                    if (imgEditAddress != null) {
                                        i = R.id.imgEditDescription;
                                        // The description edit image must be present even though
                                        // it is not kept or given a listener.
                                        if ((ImageView) ViewFinder.find(i, rootView) != null) {
                                            i = R.id.imgEditIBAN;
                                            ImageView imgEditIBAN = (ImageView) ViewFinder.find(i, rootView);
                                            if (imgEditIBAN != null) {
                                                i = R.id.imgEditOwnerFamily;
                                                ImageView imgEditOwnerFamily = (ImageView) ViewFinder.find(i, rootView);
                                                if (imgEditOwnerFamily != null) {
                                                    i = R.id.imgEditOwnerName;
                                                    ImageView imgEditOwnerName = (ImageView) ViewFinder.find(i, rootView);
                                                    if (imgEditOwnerName != null) {
                                                        i = R.id.imgEditOwnerNational;
                                                        ImageView imgEditOwnerNational = (ImageView) ViewFinder.find(i, rootView);
                                                        if (imgEditOwnerNational != null) {
                                                            i = R.id.imgNext;
                                                            // The next and previous images hold the page
                                                            // navigation listeners set after the binding is
                                                            // built.
                                                            ImageView imgNext = (ImageView) ViewFinder.find(i, rootView);
                                                            if (imgNext != null) {
                                                                i = R.id.imgPrevious;
                                                                ImageView imgPrevious = (ImageView) ViewFinder.find(i, rootView);
                                                                if (imgPrevious != null) {
                                                                    i = R.id.imgSubmitNewAddress;
                                                                    // Submit images are checked in the same field order
                                                                    // as the edit images: address, description, IBAN,
                                                                    // owner family, owner name and owner national.
                                                                    ImageView imgSubmitNewAddress = (ImageView) ViewFinder.find(i, rootView);
                                                                    if (imgSubmitNewAddress != null) {
                                                                        i = R.id.imgSubmitNewDescription;
                                                                        // Like the other description views, the
                                                                        // submit-description image is checked but not kept.
                                                                        if ((ImageView) ViewFinder.find(i, rootView) != null) {
                                                                            i = R.id.imgSubmitNewIBAN;
                                                                            ImageView imgSubmitNewIBAN = (ImageView) ViewFinder.find(i, rootView);
                                                                            if (imgSubmitNewIBAN != null) {
                                                                                i = R.id.imgSubmitNewOwnerFamily;
                                                                                ImageView imgSubmitNewOwnerFamily = (ImageView) ViewFinder.find(i, rootView);
                                                                                if (imgSubmitNewOwnerFamily != null) {
                                                                                    i = R.id.imgSubmitNewOwnerName;
                                                                                    ImageView imgSubmitNewOwnerName = (ImageView) ViewFinder.find(i, rootView);
                                                                                    if (imgSubmitNewOwnerName != null) {
                                                                                        i = R.id.imgSubmitNewOwnerNational;
                                                                                        ImageView imgSubmitNewOwnerNational = (ImageView) ViewFinder.find(i, rootView);
                                                                                        if (imgSubmitNewOwnerNational != null) {
                                                                                            i = R.id.txtAddress;
                                                                                            // These text views show the current stored values
                                                                                            // and are filled from selectedDriver once all views
                                                                                            // are found.
                                                                                            TextView txtAddress = (TextView) ViewFinder.find(i, rootView);
                                                                                            if (txtAddress != null) {
                                                                                                i = R.id.txtDescription;
                                                                                                // txtDescription is kept even though its edit and
                                                                                                // submit views are not, because it is the only
                                                                                                // description view that gets text.
                                                                                                TextView txtDescription = (TextView) ViewFinder.find(i, rootView);
                                                                                                if (txtDescription != null) {
                                                                                                    i = R.id.txtIBAN;
                                                                                                    TextView txtIBAN = (TextView) ViewFinder.find(i, rootView);
                                                                                                    if (txtIBAN != null) {
                                                                                                        i = R.id.txtOwnerFamily;
                                                                                                        TextView txtOwnerFamily = (TextView) ViewFinder.find(i, rootView);
                                                                                                        if (txtOwnerFamily != null) {
                                                                                                            i = R.id.txtOwnerName;
                                                                                                            TextView txtOwnerName = (TextView) ViewFinder.find(i, rootView);
                                                                                                            if (txtOwnerName != null) {
                                                                                                                i = R.id.txtOwnerNational;
                                                                                                                TextView txtOwnerNational = (TextView) ViewFinder.find(i, rootView);
                                                                                                                if (txtOwnerNational != null) {
                                                                                                                    i = R.id.vfEditAddress;
                                                                                                                    // Edit flippers are looked up after the text views;
                                                                                                                    // again the description one is only checked for
                                                                                                                    // presence.
                                                                                                                    ViewFlipper vfEditAddress = (ViewFlipper) ViewFinder.find(i, rootView);
                                                                                                                    if (vfEditAddress != null) {
                                                                                                                        i = R.id.vfEditDescription;
                                                                                                                        // vfEditDescription is required but not handed to
                                                                                                                        // the binding.
                                                                                                                        if ((ViewFlipper) ViewFinder.find(i, rootView) != null) {
                                                                                                                            i = R.id.vfEditIBAN;
                                                                                                                            ViewFlipper vfEditIBAN = (ViewFlipper) ViewFinder.find(i, rootView);
                                                                                                                            if (vfEditIBAN != null) {
                                                                                                                                i = R.id.vfEditOwnerFamily;
                                                                                                                                ViewFlipper vfEditOwnerFamily = (ViewFlipper) ViewFinder.find(i, rootView);
                                                                                                                                if (vfEditOwnerFamily != null) {
                                                                                                                                    i = R.id.vfEditOwnerName;
                                                                                                                                    ViewFlipper vfEditOwnerName = (ViewFlipper) ViewFinder.find(i, rootView);
                                                                                                                                    if (vfEditOwnerName != null) {
                                                                                                                                        i = R.id.vfEditOwnerNational;
                                                                                                                                        ViewFlipper vfEditOwnerNational = (ViewFlipper) ViewFinder.find(i, rootView);
                                                                                                                                        if (vfEditOwnerNational != null) {
                                                                                                                                            i = R.id.vfSubmitNewAddress;
                                                                                                                                            // Submit flippers come last; these five are the ones
                                                                                                                                            // resetFlippers sets back to their first child.
                                                                                                                                            ViewFlipper vfSubmitNewAddress = (ViewFlipper) ViewFinder.find(i, rootView);
                                                                                                                                            if (vfSubmitNewAddress != null) {
                                                                                                                                                i = R.id.vfSubmitNewDescription;
                                                                                                                                                // vfSubmitNewDescription must also exist, but it is
                                                                                                                                                // not in the binding and resetFlippers does not
                                                                                                                                                // touch it.
                                                                                                                                                if ((ViewFlipper) ViewFinder.find(i, rootView) != null) {
                                                                                                                                                    i = R.id.vfSubmitNewIBAN;
                                                                                                                                                    ViewFlipper vfSubmitNewIBAN = (ViewFlipper) ViewFinder.find(i, rootView);
                                                                                                                                                    if (vfSubmitNewIBAN != null) {
                                                                                                                                                        i = R.id.vfSubmitNewOwnerFamily;
                                                                                                                                                        ViewFlipper vfSubmitNewOwnerFamily = (ViewFlipper) ViewFinder.find(i, rootView);
                                                                                                                                                        if (vfSubmitNewOwnerFamily != null) {
                                                                                                                                                            i = R.id.vfSubmitNewOwnerName;
                                                                                                                                                            ViewFlipper vfSubmitNewOwnerName = (ViewFlipper) ViewFinder.find(i, rootView);
                                                                                                                                                            if (vfSubmitNewOwnerName != null) {
                                                                                                                                                                i = R.id.vfSubmitNewOwnerNational;
                                                                                                                                                                // The owner national submit flipper is the last
                                                                                                                                                                // required view; once it is found, the whole layout
                                                                                                                                                                // is known to be complete.
                                                                                                                                                                ViewFlipper vfSubmitNewOwnerNational = (ViewFlipper) ViewFinder.find(i, rootView);
                                                                                                                                                                if (vfSubmitNewOwnerNational != null) {
                                                                                                                                                                    // Casting the inflated root requires the layout's
                                                                                                                                                                    // top element to be a LinearLayout; any other root
                                                                                                                                                                    // type throws ClassCastException here, after all the
                                                                                                                                                                    // id checks have passed.
                                                                                                                                                                    LinearLayout layout = (LinearLayout) rootView;
                                                                                                                                                                    // The argument order must match ShowAddressBinding's
                                                                                                                                                                    // constructor exactly; the views are all the same
                                                                                                                                                                    // few types, so swapping two of a kind would still
                                                                                                                                                                    // compile.
                                                                                                                                                                    this.binding = new ShowAddressBinding(layout, edtNewAddress, edtNewIBAN, edtNewOwnerFamily, edtNewOwnerName, edtNewOwnerNational, imgEditAddress, imgEditIBAN, imgEditOwnerFamily, imgEditOwnerName, imgEditOwnerNational, imgNext, imgPrevious, imgSubmitNewAddress, imgSubmitNewIBAN, imgSubmitNewOwnerFamily, imgSubmitNewOwnerName, imgSubmitNewOwnerNational, txtAddress, txtDescription, txtIBAN, txtOwnerFamily, txtOwnerName, txtOwnerNational, vfEditAddress, vfEditIBAN, vfEditOwnerFamily, vfEditOwnerName, vfEditOwnerNational, vfSubmitNewAddress, vfSubmitNewIBAN, vfSubmitNewOwnerFamily, vfSubmitNewOwnerName, vfSubmitNewOwnerNational);
                                                                                                                                                                    ViewUtils.setup(layout);
                                                                                                                                                                    // Reads the static
                                                                                                                                                                    // DriverDetailsFragment.selectedDriver, which has to
                                                                                                                                                                    // be set before this page is created; if it is null
                                                                                                                                                                    // this line throws and the view is never returned.
                                                                                                                                                                    this.binding.txtOwnerName.setText(DriverDetailsFragment.selectedDriver.ownerName);
                                                                                                                                                                    this.binding.txtOwnerFamily.setText(DriverDetailsFragment.selectedDriver.ownerLastName);
                                                                                                                                                                    // The national code and IBAN go through
                                                                                                                                                                    // TextFormatter.format before display; names,
                                                                                                                                                                    // address and comment are shown as stored.
                                                                                                                                                                    this.binding.txtOwnerNational.setText(TextFormatter.format(DriverDetailsFragment.selectedDriver.ownerNational));
                                                                                                                                                                    this.binding.txtIBAN.setText(TextFormatter.format(DriverDetailsFragment.selectedDriver.iban));
                                                                                                                                                                    this.binding.txtAddress.setText(DriverDetailsFragment.selectedDriver.address);
                                                                                                                                                                    this.binding.txtDescription.setText(DriverDetailsFragment.selectedDriver.comment);
                                                                                                                                                                    // Previous takes a listener with no fragment
                                                                                                                                                                    // reference, and Next takes IndexedClickListener 0,
                                                                                                                                                                    // which also receives no fragment.
                                                                                                                                                                    this.binding.imgPrevious.setOnClickListener(new NavigateClickListener());
                                                                                                                                                                    this.binding.imgNext.setOnClickListener(new IndexedClickListener(0));
                                                                                                                                                                    // Each field's edit and submit images get listeners
                                                                                                                                                                    // built with an integer and this fragment; the
                                                                                                                                                                    // integer is handed to the listener class as given,
                                                                                                                                                                    // and the same class is never used for two buttons
                                                                                                                                                                    // here.
                                                                                                                                                                    this.binding.imgEditAddress.setOnClickListener(new DialogActionClickListener(2, this));
                                                                                                                                                                    this.binding.imgSubmitNewAddress.setOnClickListener(new ActionClickListener(2, this));
                                                                                                                                                                    // IBAN edit uses RegisterClickListener 0 and IBAN
                                                                                                                                                                    // submit uses SendAndEditClickHandler 1, each
                                                                                                                                                                    // holding this fragment.
                                                                                                                                                                    this.binding.imgEditIBAN.setOnClickListener(new RegisterClickListener(0, this));
                                                                                                                                                                    this.binding.imgSubmitNewIBAN.setOnClickListener(new SendAndEditClickHandler(1, this));
                                                                                                                                                                    // Owner name uses ClickDispatcher 1 for edit and
                                                                                                                                                                    // TaggedClickListener 2 for submit.
                                                                                                                                                                    this.binding.imgEditOwnerName.setOnClickListener(new ClickDispatcher(1, this));
                                                                                                                                                                    this.binding.imgSubmitNewOwnerName.setOnClickListener(new TaggedClickListener(2, this));
                                                                                                                                                                    // Owner family uses SubmitClickListener 0 for edit
                                                                                                                                                                    // and ConfirmOwnerClickListener 0 for submit.
                                                                                                                                                                    this.binding.imgEditOwnerFamily.setOnClickListener(new SubmitClickListener(0, this));
                                                                                                                                                                    this.binding.imgSubmitNewOwnerFamily.setOnClickListener(new ConfirmOwnerClickListener(0, this));
                                                                                                                                                                    // Owner national uses DialogButtonListener 2 for
                                                                                                                                                                    // edit and CallActionClickListener 2 for submit.
                                                                                                                                                                    this.binding.imgEditOwnerNational.setOnClickListener(new DialogButtonListener(2, this));
                                                                                                                                                                    this.binding.imgSubmitNewOwnerNational.setOnClickListener(new CallActionClickListener(2, this));
                                                                                                                                                                    // Returned only when every required view was found;
                                                                                                                                                                    // all other paths end at the throw below.
                                                                                                                                                                    return this.binding.rootView;
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the id held in i into
        // its resource name, so a missing imgNext, for example, gives a message ending in the
        // resource name of imgNext.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    // Shows the first child of every submit flipper.
    public static void resetFlippers(ShowAddressFragment fragment) {
        // Needs binding to be set, so it can only be used after onCreateView;
        // vfSubmitNewDescription is not part of the binding and is left as it is.
        fragment.binding.vfSubmitNewAddress.setDisplayedChild(0);
        fragment.binding.vfSubmitNewIBAN.setDisplayedChild(0);
        fragment.binding.vfSubmitNewOwnerName.setDisplayedChild(0);
        fragment.binding.vfSubmitNewOwnerFamily.setDisplayedChild(0);
        fragment.binding.vfSubmitNewOwnerNational.setDisplayedChild(0);
    }
}

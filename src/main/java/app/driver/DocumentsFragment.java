/*
 * Shows a driver's document list with a footer that depends on the hasDriverData flag.
 * onCreateView binds the views by hand, wires the buttons and fills the RecyclerView. When the
 * flag is true, each saved document type gets one empty entry. When it is false, loadDocuments
 * matches the saved types against the selected driver's uploaded documents. Each time the screen
 * becomes visible, setMenuVisibility checks the camera permission and only then calls
 * updateVisibility, and a denied request sends the user back through
 * DriverDetailsFragment.goToPreviousPage. updateVisibility and loadDocuments both depend on the
 * binding that onCreateView sets.
 */
package app.driver;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import views.ViewFinder;

import views.ViewUtils;

import compat.ContextHolder;

import ir.cybevik.administrative.app.MyApplication;

import java.util.ArrayList;

import app.binding.FragmentImagesBinding;

import app.ui.MessageDialog;

import app.office.ui.DocumentAdapter;

import app.prefs.SessionHolder;

import app.address.ActionRunnable;
import app.address.ClickHandler;
import app.address.DriverDetailsFragment;
import app.address.IndexedClickListener;

import app.ui.NavigationClickListener;

import app.model.Document;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DocumentsFragment extends Fragment {
    /**
     * Set in onCreateView; every other method that touches views reads it, so those methods must
     * run after the view exists.
     */
    public FragmentImagesBinding binding;
    /**
     * Picks both the footer that updateVisibility shows and the way onCreateView fills the list;
     * it is also stored in the arguments so it survives recreation.
     */
    public boolean hasDriverData = false;

    /**
     * Stores the flag in the argument Bundle as well as in the field, because the system rebuilds
     * the fragment with the empty constructor and onCreate then reads the flag back from that
     * Bundle.
     */
    public DocumentsFragment(boolean hasDriverData) {
        this.hasDriverData = hasDriverData;
        Bundle arguments = new Bundle();
        arguments.putBoolean("hasDriverData", hasDriverData);
        setArguments(arguments);
    }

    /** The system's constructor when it makes the screen again (after a rotation). */
    public DocumentsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws when no Bundle was set, so a fragment made directly with the
        // empty constructor fails here.
        hasDriverData = requireArguments().getBoolean("hasDriverData");
    }

    /**
     * Runs whenever the host changes whether this fragment's menu is shown; on becoming visible,
     * the screen's setup waits on the camera permission.
     */
    @Override
    public final void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        if (visible) {
            // A result of 0 is PackageManager.PERMISSION_GRANTED; any other value counts as not
            // granted.
            boolean granted = ContextHolder.checkPermission(MyApplication.context, "android.permission.CAMERA") == 0;
            if (!granted) {
                MessageDialog messageDialog = new MessageDialog();
                messageDialog.message = " برای بارگذاری عکس مدارک راننده, دسترسی به دوربین الزامی است. لطفا مجوز را تایید کنید.";
                String string = "اجازه میدهم";
                messageDialog.setPositiveButton(string, new ActionRunnable(1));
                // Not cancelable, so the user can only leave the dialog through its button, whose
                // action is ActionRunnable(1).
                messageDialog.cancelable = false;
                messageDialog.show();
                // Returns before updateVisibility; if the permission later comes back granted
                // under request code 210, onRequestPermissionsResult makes that call instead.
                return;
            }
            this.updateVisibility();
        }
    }

    /**
     * Shows either the driver code row together with the finish row, or only the previous-page
     * row; 8 is View.GONE and 0 is View.VISIBLE.
     */
    public final void updateVisibility() {
        if (!this.hasDriverData) {
            this.binding.llDriverCode.setVisibility(8);
            this.binding.llEndSignUp.setVisibility(8);
            this.binding.llPreviousPage.setVisibility(0);
            return;
        }
        this.binding.llDriverCode.setVisibility(0);
        TextView line = this.binding.txtLineCode;
        SessionHolder.getInstance();
        // getInstance is called first and its result is unused, and driverId is then read from the
        // static instance field. Appending driverId to a StringBuilder turns it into text, so
        // setText receives a CharSequence whatever its type; for example 57 becomes "57".
        line.setText(new StringBuilder().append(SessionHolder.instance.driverId).toString());
        this.binding.llEndSignUp.setVisibility(0);
        this.binding.llPreviousPage.setVisibility(8);
    }

    /**
     * Builds the list from two sources: the saved document types stored in preferences under
     * "documentItems", which default to an empty array when nothing is saved, and the selected
     * driver's documentOfDriver and documentOfCar JSON strings.
     */
    public final void loadDocuments() {
        try {
            ArrayList<Document> documents = new ArrayList<>();
            JSONArray items = new JSONArray(MyApplication.preferences.sharedPreferences.getString("documentItems", "[]"));
            JSONArray primaryDocuments = new JSONArray(DriverDetailsFragment.selectedDriver.documentOfDriver);
            JSONArray secondaryDocuments = new JSONArray(DriverDetailsFragment.selectedDriver.documentOfCar);
            // Each saved item takes its uploaded documents by English title; items without any get an empty entry
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                boolean now = false;
                for (int i3 = 0; i3 < primaryDocuments.length(); i3++) {
                    JSONObject now2 = primaryDocuments.getJSONObject(i3);
                    // Titles are compared after both sides are trimmed, so "License " matches
                    // "License". Every matching entry is added, so two uploads with the same title
                    // give two rows.
                    if (item.getString("englishTitle").trim().equals(now2.getString("englishTitle").trim())) {
                        documents.add(new Document(now2.getInt("titleId"), now2.getString("url"), now2.getString("persianTitle"), now2.getString("englishTitle"), now2.getString("fileName")));
                        now = true;
                    }
                }
                for (int i4 = 0; i4 < secondaryDocuments.length(); i4++) {
                    JSONObject now3 = secondaryDocuments.getJSONObject(i4);
                    if (item.getString("englishTitle").trim().equals(now3.getString("englishTitle").trim())) {
                        documents.add(new Document(now3.getInt("titleId"), now3.getString("url"), now3.getString("persianTitle"), now3.getString("englishTitle"), now3.getString("fileName")));
                        now = true;
                    }
                }
                // Example: with saved types A and B and only A uploaded, the list holds A with its
                // url and file name, then B with url "0" and an empty file name.
                if (!now) {
                    documents.add(new Document(item.getInt("id"), "0", item.getString("persianTitle"), item.getString("englishTitle"), ""));
                }
            }
            DocumentAdapter adapter = new DocumentAdapter(documents);
            this.binding.documentList.setAdapter(adapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the root must be a LinearLayout, because the binding and
        // ViewUtils.prepare both cast it.
        View view = layoutInflater.inflate(ir.cybevik.office.turbo.R.layout.fragment_images, null, false);
        // i always holds the ID being looked up, so when a lookup returns null the exception at
        // the end names that view.
        int i = ir.cybevik.office.turbo.R.id.btnPrevious;
        Button btnPrevious = (Button) ViewFinder.findChildViewById(ir.cybevik.office.turbo.R.id.btnPrevious, view);
        if (btnPrevious != null) {
            i = ir.cybevik.office.turbo.R.id.btnSubmit;
            Button btnSubmit = (Button) ViewFinder.findChildViewById(ir.cybevik.office.turbo.R.id.btnSubmit, view);
            if (btnSubmit != null) {
                i = ir.cybevik.office.turbo.R.id.documentList;
                RecyclerView documentList = (RecyclerView) ViewFinder.findChildViewById(ir.cybevik.office.turbo.R.id.documentList, view);
                if (documentList != null) {
                    i = ir.cybevik.office.turbo.R.id.imgPrevious;
                    ImageView imgPrevious = (ImageView) ViewFinder.findChildViewById(ir.cybevik.office.turbo.R.id.imgPrevious, view);
                    if (imgPrevious != null) {
                        i = ir.cybevik.office.turbo.R.id.llDriverCode;
                        LinearLayout llDriverCode = (LinearLayout) ViewFinder.findChildViewById(ir.cybevik.office.turbo.R.id.llDriverCode, view);
                        if (llDriverCode != null) {
                            i = ir.cybevik.office.turbo.R.id.llEndSignUp;
                            LinearLayout llEndSignUp = (LinearLayout) ViewFinder.findChildViewById(ir.cybevik.office.turbo.R.id.llEndSignUp, view);
                            if (llEndSignUp != null) {
                                i = ir.cybevik.office.turbo.R.id.llPreviousPage;
                                LinearLayout llPreviousPage = (LinearLayout) ViewFinder.findChildViewById(ir.cybevik.office.turbo.R.id.llPreviousPage, view);
                                if (llPreviousPage != null) {
                                    i = ir.cybevik.office.turbo.R.id.txtLineCode;
                                    TextView txtLineCode = (TextView) ViewFinder.findChildViewById(ir.cybevik.office.turbo.R.id.txtLineCode, view);
                                    if (txtLineCode != null) {
                                        this.binding = new FragmentImagesBinding((LinearLayout) view, btnPrevious, btnSubmit, documentList, imgPrevious, llDriverCode, llEndSignUp, llPreviousPage, txtLineCode);
                                        ViewUtils.prepare((LinearLayout) view);
                                        this.binding.imgPrevious.setOnClickListener(new IndexedClickListener(1));
                                        this.binding.btnSubmit.setOnClickListener(new NavigationClickListener(1));
                                        try {
                                            // When the flag is true, each saved type becomes a
                                            // placeholder row with url "0" and no file name, and
                                            // no uploaded documents are read; otherwise
                                            // loadDocuments merges in the selected driver's
                                            // uploads.
                                            if (this.hasDriverData) {
                                                ArrayList<Document> documents = new ArrayList<>();
                                                JSONArray items = new JSONArray(MyApplication.preferences.sharedPreferences.getString("documentItems", "[]"));
                                                for (int i2 = 0; i2 < items.length(); i2++) {
                                                    JSONObject item = items.getJSONObject(i2);
                                                    documents.add(new Document(item.getInt("id"), "0", item.getString("persianTitle"), item.getString("englishTitle"), ""));
                                                }
                                                DocumentAdapter adapter = new DocumentAdapter(documents);
                                                this.binding.documentList.setAdapter(adapter);
                                            } else {
                                                this.loadDocuments();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        this.binding.btnPrevious.setOnClickListener(new ClickHandler(1));
                                        return this.binding.rootView;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the required views is missing from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 210, the camera request, is handled; results for other codes are ignored.
        if (requestCode == 210) {
            // The grant array is empty when the request was interrupted; that case is treated like
            // a denial and leaves the screen.
            if (grantResults.length > 0 && grantResults[0] == 0) {
                this.updateVisibility();
            } else {
                DriverDetailsFragment.goToPreviousPage();
            }
        }
    }
}

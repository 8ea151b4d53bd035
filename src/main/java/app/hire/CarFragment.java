package app.hire;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.address.RegisterClickListener;
import app.address.ResponseHandler;
import app.binding.HireDetailsBinding;
import app.driver.flow.FormClickHandler;
import app.driver.flow.StatusRunnable;
import app.model.HireModel;
import app.task.HttpRequest;
import app.task.ResponseRunnable;
import app.task.TaskRunnable;
import app.text.TextFormatter;
import app.ui.ActionClickListener;
import app.ui.CallActionClickListener;
import app.ui.DialogActionClickListener;
import app.ui.NavigationClickListener;
import app.callbacks2.ViewRunnable;
import app.utils.DateFormatter;
import ir.cybevik.administrative.app.MyApplication;
import views.ViewUtils;

/**
 * A hire under review: the applicant, a call to them, a missed-call SMS when they did not
 * answer, the acceptance steps (1 call, 2 documents, 3 registration, then done) and removal from
 * the process.
 */
public final class CarFragment extends Fragment {

    public static final String STEP_URL = "https://api.office-service.example/api/office/v1/hire/status";
    public static final String MISSED_CALL_URL = "https://api.office-service.example/api/office/v1/hire/missedCall";
    public static final String DELETE_URL = "https://api.office-service.example/api/office/v1/hire/delete";

    /** The hire shown; kept in the arguments too, for the screen the system makes again. */
    public HireModel model;
    public HireDetailsBinding binding;
    /** The step the hire is at. */
    public int currentStep;
    /** The step asked of the server. */
    public int targetStep;

    public CarFragment(HireModel model) {
        this.model = model;
        this.currentStep = Math.max(model.status, 1);
        Bundle arguments = new Bundle();
        arguments.putSerializable("model", model);
        setArguments(arguments);
    }

    /** The system's constructor when it makes the screen again (after a rotation). */
    public CarFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (model == null) {
            model = (HireModel) requireArguments().getSerializable("model");
        }
        if (savedInstanceState != null) {
            currentStep = savedInstanceState.getInt("currentStep");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentStep", currentStep);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = HireDetailsBinding.inflate(inflater);
        ViewUtils.setupRoot(binding.rootView);
        binding.txtName.setText(model.name + " " + model.family);
        binding.txtTell.setText(TextFormatter.format(model.mobile));
        binding.txtSendDate.setText(TextFormatter.format(DateFormatter.format(DateFormatter.parse(model.saveDate))));
        binding.txtDescription.setText(model.description);
        requestStatus(currentStep);
        binding.imgBack.setOnClickListener(new NavigationClickListener(1));
        binding.btnCall.setOnClickListener(new CallActionClickListener(4, this));
        binding.btnNoAnswer.setOnClickListener(new ActionClickListener(4, this));
        binding.btnNext.setOnClickListener(new FormClickHandler(2, this));
        binding.btnFinish.setOnClickListener(new DialogActionClickListener(4, this));
        binding.btnDelete.setOnClickListener(new RegisterClickListener(2, this));
        return binding.rootView;
    }

    /** Shows the step: its name, and the finish button instead of next on the last step. */
    public void requestStatus(int step) {
        String[] names = {"مرحله تماس", "مرحله مدارک", "مرحله ثبت نام"};
        binding.txtStatus.setText(names[Math.min(Math.max(step, 1), 3) - 1]);
        binding.vfFinish.setDisplayedChild(step >= 3 ? 1 : 0);
    }

    /** Asks the server to move the hire to the next step. */
    public void refresh() {
        targetStep = currentStep + 1;
        (currentStep >= 3 ? binding.vfAccept : binding.vfNext).setDisplayedChild(1);
        HttpRequest request = HttpRequest.create(STEP_URL);
        request.addInt("hireId", model.id);
        request.addInt("status", targetStep);
        request.callback = new CarCallback(this);
        request.send();
    }

    /** Sends the applicant the missed-call SMS. */
    public void update() {
        binding.vfMissCall.setDisplayedChild(1);
        HttpRequest request = HttpRequest.create(MISSED_CALL_URL);
        request.addInt("hireId", model.id);
        request.callback = new CallbackAction(this);
        request.send();
    }

    /** Removes the applicant from the process. */
    public void load() {
        HttpRequest request = HttpRequest.create(DELETE_URL);
        request.addInt("hireId", model.id);
        request.callback = new ContainerCallback(this);
        request.send();
    }

    /** The applicant was removed: back to the list. */
    public void reload() {
        MyApplication.activity.onBackPressed();
    }

    /** The step request's reply. */
    public static final class CarCallback implements HttpRequest.ApiCallback {
        public final CarFragment fragment;

        public CarCallback(CarFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(TaskRunnable reCall, Object... args) {
            MyApplication.handler.post(new ResponseHandler(this, args, 1));
        }

        @Override
        public void onFailure(TaskRunnable reCall, Exception e) {
            MyApplication.handler.post(new TaskRunnable(4, this));
        }
    }

    /** The missed-call SMS's reply. */
    public static final class CallbackAction implements HttpRequest.ApiCallback {
        public final CarFragment fragment;

        public CallbackAction(CarFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(TaskRunnable reCall, Object... args) {
            MyApplication.handler.post(new ResponseRunnable(this, args, 1));
        }

        @Override
        public void onFailure(TaskRunnable reCall, Exception e) {
            MyApplication.handler.post(() -> fragment.binding.vfMissCall.setDisplayedChild(0));
        }
    }

    /** The removal's reply. */
    public static final class ContainerCallback implements HttpRequest.ApiCallback {
        public final CarFragment outer;

        public ContainerCallback(CarFragment outer) {
            this.outer = outer;
        }

        @Override
        public void onSuccess(TaskRunnable reCall, Object... args) {
            MyApplication.handler.post(new StatusRunnable(3, this));
        }

        @Override
        public void onFailure(TaskRunnable reCall, Exception e) {
            MyApplication.handler.post(new ViewRunnable(1, this));
        }
    }
}

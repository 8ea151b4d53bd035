/*
 * Runs each loaded report interaction against one report file and combines their results. The
 * second constructor loads the enabled ReportInteraction plugins through the configuration's
 * plugin loader and keeps the context and configuration. sendReports submits one task per
 * interaction to a cached pool, shuts the pool down and waits on each future in submit order. It
 * returns false if any interaction that finished normally returned false.
 */
package app.binding;

import android.content.Context;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.rakshakhegde.stepperindicator.StepperIndicator;

import ir.cybevik.administrative.customView.NonSwappableViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.acra.interaction.ReportInteraction;

import app.checks.ParamChecks;
import org.acra.config.CoreConfiguration;

@SuppressWarnings("WeakerAccess")
public final class ReportSender {

    public final Object context;
    public final Object config;
    public final Object interactions;

    // Also holds the views of a stepper page layout
    public ReportSender(RelativeLayout rootView, StepperIndicator stepperIndicator, NonSwappableViewPager viewPager) {
        this.context = rootView;
        this.config = stepperIndicator;
        this.interactions = viewPager;
    }

    public final boolean sendReports(@NonNull File reportFile) {
        boolean allAreSuccess = true;
        ParamChecks.checkParameterNotNull("reportFile", reportFile);

        // A cached pool makes a new thread whenever no idle one exists, so the interactions can
        // run in parallel.
        ExecutorService executor = Executors.newCachedThreadPool();
        List<ReportInteraction> interactionList = (List<ReportInteraction>) interactions;
        List<Future<Boolean>> futures = new ArrayList<>(interactionList.size());

        for (ReportInteraction interaction : interactionList) {
            final Future<Boolean> future = executor.submit(() -> interaction.performInteraction((Context) context, (CoreConfiguration) config, reportFile));
            futures.add(future);
        }
        // the submitted interactions still run; the pool's threads end after them
        executor.shutdown();

        for (Future<Boolean> future : futures) {
            do {
                try {
                    // get blocks until the task ends; once it returns, isDone is true and the
                    // do-while loop exits.
                    Boolean success = future.get();
                    ParamChecks.checkExpressionNotNull("future.get()", success);
                    // The Boolean is unboxed, and one false keeps the result false: the results
                    // true, false, true give false.
                    allAreSuccess &= success;
                } catch (InterruptedException e) {
                    // retried until the future is done
                } catch (ExecutionException e) {
                    // An interaction that threw leaves the result unchanged, so a failed
                    // interaction does not make the method return false.
                    break;
                }
            } while (!future.isDone());
        }

        return allAreSuccess;
    }

    public ReportSender(@NonNull Context context, @NonNull CoreConfiguration config) {
        ParamChecks.checkParameterNotNull("context", context);
        ParamChecks.checkParameterNotNull("config", config);
        this.context = context;
        this.config = config;
        // Plugins are loaded once, here, so the list that sendReports iterates is fixed for the
        // life of the instance.
        this.interactions = config.getPluginLoader().loadEnabled(config, ReportInteraction.class);
    }

}

package app.crash;

import org.acra.collector.Collector;

/**
 * Runs one collector; any throwable is logged and swallowed, so it never escapes the thread.
 */
public final class CollectorRunnable implements Runnable
{
	public final Collector collector;
	public final q4.c_2 owner;
	public final n4.b_2 args;
	public final q4.a_2 reportData;

	public CollectorRunnable(Collector collector, q4.c_2 owner, n4.b_2 builder, q4.a_2 data) {
		this.collector = collector;
		this.owner = owner;
		this.args = builder;
		this.reportData = data;
	}


	@Override
	public void run() {
		g4.d_2.d("$collector", collector);
		g4.d_2.d("this$0", owner);
		g4.d_2.d("$builder", args);
		g4.d_2.d("$crashReportData", reportData);
		try {
			k4.a_2 instance = k4.a_2.a;
			q4.c_2 sender = owner;
			collector.collect(sender.a, sender.b, args, reportData);
		} catch (org.acra.collector.c_2 nfe) {
			k4.a_2.c.d(k4.a_2.b, "", nfe);
		} catch (Throwable error) {
			k4.a_2.c.d(k4.a_2.b, g4.d_2.f("Error in collector ", collector.getClass().getSimpleName()), error);
		}
	}
}

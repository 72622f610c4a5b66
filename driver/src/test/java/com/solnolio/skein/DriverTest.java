/*
 * Tests the driver end to end: one mini YARN cluster, one driver server and one plaintext channel
 * are started before all tests and shared by them, and each test goes through the blocking stub.
 * Applications are not cleaned up between tests, so "sleep 600" ones stay RUNNING until the
 * cluster stops. Assertions on lists therefore check membership, not exact contents. Ended
 * applications are found by polling getStatus.
 */
package com.solnolio.skein;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solnolio.skein.Msg.ApplicationReport.State;
import com.solnolio.skein.shaded.io.grpc.ManagedChannel;
import com.solnolio.skein.shaded.io.grpc.ManagedChannelBuilder;
import com.solnolio.skein.shaded.io.grpc.Server;
import com.solnolio.skein.shaded.io.grpc.Status;
import com.solnolio.skein.shaded.io.grpc.StatusRuntimeException;
import com.solnolio.skein.stubs.MiniCluster;
import java.io.File;
import java.util.List;
import java.util.stream.Collectors;
import org.apache.hadoop.yarn.server.MiniYARNCluster;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Each call through a stub on a real channel to the driver, on one mini YARN cluster. */
public class DriverTest {

  private static MiniYARNCluster cluster;
  private static Server server;
  private static ManagedChannel channel;
  private static DriverGrpc.DriverBlockingStub driver;

  @BeforeClass
  public static void start() throws Exception {
    // A folder that is on the classpath when the JVM starts, so the driver and its AMs find
    // yarn-site.xml there: the class loader skips a folder that did not exist then.
    cluster = MiniCluster.start(new File("target/test-classes"));
    // Port 0 lets the server bind any free port, which the channel then reads back.
    server = Driver.start(0);
    // Plaintext, because Driver.start builds its server without TLS.
    channel =
        ManagedChannelBuilder.forAddress("localhost", server.getPort()).usePlaintext().build();
    driver = DriverGrpc.newBlockingStub(channel);
  }

  @AfterClass
  public static void stop() {
    // Closed in reverse order of start: channel, then server, then the cluster that the server's
    // YarnClient talks to.
    channel.shutdownNow();
    server.shutdownNow();
    cluster.stop();
  }

  private static Msg.Application submit(String name, String command) {
    // 256 MB and 1 vcore fit within the cluster's 64 to 1024 MB allocation range.
    return driver.submit(Msg.ApplicationSpec.newBuilder().setName(name).setCommand(command)
        .setMemory(256).setVcores(1).build());
  }

  private static Msg.ApplicationReport awaitEnd(Msg.Application app) throws InterruptedException {
    // At most 600 polls at 100 ms, so roughly a minute before the test fails.
    for (int i = 0; i < 600; i++) {
      Msg.ApplicationReport report = driver.getStatus(app);
      // Relies on the report's state enum declaring the ended states at or after FINISHED.
      if (report.getState().compareTo(State.FINISHED) >= 0) {
        return report;
      }
      Thread.sleep(100);
    }
    throw new AssertionError(app.getId() + " did not end");
  }

  @Test
  public void ping() {
    assertEquals(Msg.Empty.getDefaultInstance(), driver.ping(Msg.Empty.getDefaultInstance()));
  }

  @Test
  public void submitThenWaitForStartRuns() {
    Msg.Application app = submit("runs", "sleep 600");
    // A YARN id has the form application_<cluster timestamp>_<sequence>.
    assertTrue(app.getId(), app.getId().matches("application_\\d+_\\d+"));
    Msg.ApplicationReport report = driver.waitForStart(app);
    assertEquals(app.getId(), report.getId());
    assertEquals(State.RUNNING, report.getState());
  }

  @Test
  public void getStatusReportsTheApplication() {
    Msg.Application app = submit("status", "sleep 600");
    driver.waitForStart(app);
    Msg.ApplicationReport report = driver.getStatus(app);
    assertEquals(app.getId(), report.getId());
    assertEquals("status", report.getName());
    // The spec sets no queue, so Driver leaves YARN's default queue in place.
    assertEquals("root.default", report.getQueue());
    assertEquals(System.getProperty("user.name"), report.getUser());
    assertEquals(State.RUNNING, report.getState());
    assertEquals(Msg.FinalStatus.UNDEFINED, report.getFinalStatus());
  }

  @Test
  public void getApplicationsListsOnlyTheRequestedStates() throws Exception {
    Msg.Application running = submit("listed", "sleep 600");
    // "true" exits 0, so its ApplicationMaster unregisters SUCCEEDED.
    Msg.Application ended = submit("left out", "true");
    driver.waitForStart(running);
    // Waiting for the end first ensures this application is no longer RUNNING when the filter is
    // applied.
    assertEquals(Msg.FinalStatus.SUCCEEDED, awaitEnd(ended).getFinalStatus());
    List<String> ids = driver.getApplications(Msg.ApplicationsRequest.newBuilder()
            .addStates(State.RUNNING).build())
        .getReportsList().stream().map(Msg.ApplicationReport::getId).collect(Collectors.toList());
    assertTrue(ids.contains(running.getId()));
    assertFalse(ids.contains(ended.getId()));
    // A request with no states makes Driver ask YARN for every application.
    List<String> all = driver.getApplications(Msg.ApplicationsRequest.getDefaultInstance())
        .getReportsList().stream().map(Msg.ApplicationReport::getId).collect(Collectors.toList());
    assertTrue(all.contains(running.getId()) && all.contains(ended.getId()));
  }

  @Test
  public void killEndsTheApplicationKilled() {
    Msg.Application app = submit("killed", "sleep 600");
    driver.waitForStart(app);
    driver.kill(Msg.KillRequest.newBuilder().setId(app.getId()).build());
    // No polling is needed: kill returns only after the ResourceManager has killed the
    // application.
    Msg.ApplicationReport report = driver.getStatus(app);
    assertEquals(State.KILLED, report.getState());
    assertEquals(Msg.FinalStatus.KILLED, report.getFinalStatus());
  }

  @Test
  public void aCommandThatFailsFinishesFailed() throws Exception {
    // bash exits 3, so the ApplicationMaster unregisters FAILED with "The command exited with 3"
    // as its diagnostics.
    Msg.ApplicationReport report = awaitEnd(submit("fails", "exit 3"));
    assertEquals(State.FINISHED, report.getState());
    assertEquals(Msg.FinalStatus.FAILED, report.getFinalStatus());
    assertTrue(report.getDiagnostics(), report.getDiagnostics().contains("3"));
  }

  /** A malformed id and an unknown one end each call with a status, not a hang or UNKNOWN. */
  @Test
  public void badIdsEndWithAStatus() {
    // "nonsense" fails ApplicationId.fromString with IllegalArgumentException, which answer maps
    // to INVALID_ARGUMENT.
    Msg.Application malformed = Msg.Application.newBuilder().setId("nonsense").build();
    // Well formed, but no application with it exists on this cluster, so YARN raises
    // ApplicationNotFoundException.
    Msg.Application unknown = Msg.Application.newBuilder().setId("application_1_0001").build();
    assertStatus(Status.Code.INVALID_ARGUMENT, () -> driver.getStatus(malformed));
    assertStatus(Status.Code.INVALID_ARGUMENT, () -> driver.waitForStart(malformed));
    assertStatus(Status.Code.NOT_FOUND, () -> driver.getStatus(unknown));
    assertStatus(Status.Code.NOT_FOUND, () -> driver.waitForStart(unknown));
    assertStatus(Status.Code.NOT_FOUND,
        () -> driver.kill(Msg.KillRequest.newBuilder().setId(unknown.getId()).build()));
  }

  private static void assertStatus(Status.Code code, Runnable call) {
    // The blocking stub throws StatusRuntimeException for an error status. Any other exception
    // escapes the test unchanged.
    try {
      call.run();
    } catch (StatusRuntimeException e) {
      assertEquals(code, e.getStatus().getCode());
      // answer puts the exception's message in the description, so an empty description would show
      // that the message was lost.
      assertTrue(e.getStatus().getDescription(), e.getStatus().getDescription().length() > 0);
      return;
    }
    throw new AssertionError("no " + code);
  }
}

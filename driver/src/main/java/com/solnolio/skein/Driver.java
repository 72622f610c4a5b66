package com.solnolio.skein;

import com.solnolio.skein.shaded.io.grpc.Server;
import com.solnolio.skein.shaded.io.grpc.ServerBuilder;
import com.solnolio.skein.shaded.io.grpc.Status;
import com.solnolio.skein.shaded.io.grpc.stub.StreamObserver;
import java.io.IOException;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import org.apache.hadoop.yarn.api.ApplicationConstants;
import org.apache.hadoop.yarn.api.ApplicationConstants.Environment;
import org.apache.hadoop.yarn.api.records.ApplicationId;
import org.apache.hadoop.yarn.api.records.ApplicationReport;
import org.apache.hadoop.yarn.api.records.ApplicationSubmissionContext;
import org.apache.hadoop.yarn.api.records.ContainerLaunchContext;
import org.apache.hadoop.yarn.api.records.Resource;
import org.apache.hadoop.yarn.api.records.YarnApplicationState;
import org.apache.hadoop.yarn.client.api.YarnClient;
import org.apache.hadoop.yarn.conf.YarnConfiguration;
import org.apache.hadoop.yarn.exceptions.ApplicationNotFoundException;

/**
 * The driver: serves DriverGrpc's calls by handing each to the YARN ResourceManager that the
 * yarn-site.xml on the classpath names.
 */
public final class Driver extends DriverGrpc.DriverImplBase {

  private final YarnClient yarn;

  private Driver(YarnClient yarn) {
    this.yarn = yarn;
  }

  /** Serves on the port of the first argument (none, or 0: a free one) until stopped. */
  public static void main(String[] args) throws Exception {
    // A first argument that is not a number fails here with NumberFormatException, before YARN is
    // contacted.
    Server server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
    System.out.println("Driver serving on port " + server.getPort());
    // Blocks main until the server shuts down.
    server.awaitTermination();
  }

  /** Connects to YARN and starts the gRPC server: main's work, apart so that a test can stop it. */
  static Server start(int port) throws IOException {
    YarnClient yarn = YarnClient.createYarnClient();
    yarn.init(new YarnConfiguration());
    yarn.start();
    // The YarnClient is started before the server, so no call can reach a client that is not yet
    // running.
    return ServerBuilder.forPort(port).addService(new Driver(yarn)).build().start();
  }

  @Override
  public void ping(Msg.Empty request, StreamObserver<Msg.Empty> responseObserver) {
    answer(responseObserver, Msg.Empty::getDefaultInstance);
  }

  /**
   * The application's first container runs ApplicationMaster on this JVM's own classpath, whose
   * entries are absolute and include the folder of yarn-site.xml, so that it loads there too.
   */
  @Override
  public void submit(Msg.ApplicationSpec spec, StreamObserver<Msg.Application> responseObserver) {
    answer(responseObserver, () -> {
      ApplicationSubmissionContext context =
          yarn.createApplication().getApplicationSubmissionContext();
      context.setApplicationName(spec.getName());
      // An empty queue leaves the context's queue unset, and the ResourceManager picks one.
      if (!spec.getQueue().isEmpty()) {
        context.setQueue(spec.getQueue());
      }
      // YARN reads the memory in megabytes.
      context.setResource(Resource.newInstance(spec.getMemory(), spec.getVcores()));
      // The command travels in the environment rather than on the launch line, so it needs no
      // shell quoting there.
      Map<String, String> environment = Map.of(
          Environment.CLASSPATH.name(), System.getProperty("java.class.path"),
          Environment.JAVA_HOME.name(), System.getProperty("java.home"),
          ApplicationMaster.COMMAND, spec.getCommand());
      String logs = ApplicationConstants.LOG_DIR_EXPANSION_VAR;
      // Both placeholders are expanded by the NodeManager at launch, giving e.g.
      // "{{JAVA_HOME}}/bin/java com.solnolio.skein.ApplicationMaster 1><LOG_DIR>/stdout
      // 2><LOG_DIR>/stderr".
      String command = Environment.JAVA_HOME.$$() + "/bin/java " + ApplicationMaster.class.getName()
          + " 1>" + logs + "/stdout 2>" + logs + "/stderr";
      context.setAMContainerSpec(ContainerLaunchContext.newInstance(
          null, environment, List.of(command), null, null, null));
      yarn.submitApplication(context);
      // The id was already set by createApplication, so it is known once submitApplication
      // returns.
      return Msg.Application.newBuilder()
          .setId(context.getApplicationId().toString()).build();
    });
  }

  @Override
  public void getStatus(Msg.Application request,
      StreamObserver<Msg.ApplicationReport> responseObserver) {
    answer(responseObserver,
        () -> report(yarn.getApplicationReport(ApplicationId.fromString(request.getId()))));
  }

  @Override
  public void getApplications(Msg.ApplicationsRequest request,
      StreamObserver<Msg.ApplicationsResponse> responseObserver) {
    answer(responseObserver, () -> {
      EnumSet<YarnApplicationState> states = EnumSet.noneOf(YarnApplicationState.class);
      for (Msg.ApplicationReport.State state : request.getStatesList()) {
        // Matches by name; a Msg state with no YARN constant of that name throws
        // IllegalArgumentException, which answer turns into INVALID_ARGUMENT.
        states.add(YarnApplicationState.valueOf(state.name()));
      }
      Msg.ApplicationsResponse.Builder response = Msg.ApplicationsResponse.newBuilder();
      for (ApplicationReport report :
          states.isEmpty() ? yarn.getApplications() : yarn.getApplications(states)) {
        response.addReports(report(report));
      }
      return response.build();
    });
  }

  /** Polls YARN, which has no call that waits, until the application runs or has ended. */
  @Override
  public void waitForStart(Msg.Application request,
      StreamObserver<Msg.ApplicationReport> responseObserver) {
    answer(responseObserver, () -> {
      ApplicationId id = ApplicationId.fromString(request.getId());
      ApplicationReport report = yarn.getApplicationReport(id);
      // YarnApplicationState lists the states before RUNNING first, and the ended ones after it.
      while (report.getYarnApplicationState().compareTo(YarnApplicationState.RUNNING) < 0) {
        // Each pass is one ResourceManager request; the pause keeps it to at most ten a second.
        Thread.sleep(100);
        report = yarn.getApplicationReport(id);
      }
      return report(report);
    });
  }

  /** YarnClient returns once the ResourceManager has killed the application. */
  @Override
  public void kill(Msg.KillRequest request, StreamObserver<Msg.Empty> responseObserver) {
    answer(responseObserver, () -> {
      yarn.killApplication(ApplicationId.fromString(request.getId()));
      return Msg.Empty.getDefaultInstance();
    });
  }

  /**
   * Both enum conversions go by name, so Msg's State and FinalStatus must spell every YARN
   * constant the same way.
   */
  private static Msg.ApplicationReport report(ApplicationReport report) {
    return Msg.ApplicationReport.newBuilder()
        .setId(report.getApplicationId().toString())
        .setName(report.getName())
        .setUser(report.getUser())
        .setQueue(report.getQueue())
        .setState(Msg.ApplicationReport.State.valueOf(report.getYarnApplicationState().name()))
        .setFinalStatus(Msg.FinalStatus.valueOf(report.getFinalApplicationStatus().name()))
        .setDiagnostics(report.getDiagnostics())
        .build();
  }

  /** A call's work, which may fail with YARN's or Hadoop's checked exceptions. */
  private interface Call<T> {
    T run() throws Exception;
  }

  /**
   * Answers with the call's result, or ends it with a status that carries the failure's message:
   * INVALID_ARGUMENT for a malformed id, NOT_FOUND for an application YARN does not know.
   */
  private static <T> void answer(StreamObserver<T> responseObserver, Call<T> call) {
    T result;
    try {
      result = call.run();
    } catch (Exception e) {
      // ApplicationId.fromString throws IllegalArgumentException for a malformed id; any other
      // failure becomes INTERNAL.
      Status status = e instanceof IllegalArgumentException ? Status.INVALID_ARGUMENT
          : e instanceof ApplicationNotFoundException ? Status.NOT_FOUND : Status.INTERNAL;
      responseObserver.onError(status.withDescription(e.getMessage()).withCause(e).asException());
      return;
    }
    // Reached only on success, so an observer never gets both a result and an error.
    responseObserver.onNext(result);
    responseObserver.onCompleted();
  }
}

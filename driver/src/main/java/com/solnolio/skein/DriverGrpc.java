/*
 * Defines the client and server bindings for a six-call unary RPC service named by SERVICE_NAME,
 * with each call exchanging message types from Msg. Each call has a lazily built, cached
 * MethodDescriptor that fixes its full name and its protobuf-lite marshallers. Every stub, the
 * server binding and the service descriptor fetch descriptors through these getters, so they all
 * share one instance per call. On the client side, three stub kinds wrap a Channel and send the
 * same calls as callback, blocking or future-returning operations. On the server side, a subclass
 * of DriverImplBase overrides the calls it serves, and bindService routes each incoming call
 * through a MethodHandlers object whose integer id selects the override to run.
 */
package com.solnolio.skein;

import com.solnolio.skein.shaded.com.google.common.util.concurrent.ListenableFuture;
import com.solnolio.skein.shaded.io.grpc.BindableService;
import com.solnolio.skein.shaded.io.grpc.CallOptions;
import com.solnolio.skein.shaded.io.grpc.Channel;
import com.solnolio.skein.shaded.io.grpc.MethodDescriptor;
import com.solnolio.skein.shaded.io.grpc.ServerServiceDefinition;
import com.solnolio.skein.shaded.io.grpc.ServiceDescriptor;
import com.solnolio.skein.shaded.io.grpc.protobuf.lite.ProtoLiteUtils;
import com.solnolio.skein.shaded.io.grpc.stub.AbstractStub;
import com.solnolio.skein.shaded.io.grpc.stub.ClientCalls;
import com.solnolio.skein.shaded.io.grpc.stub.ServerCalls;
import com.solnolio.skein.shaded.io.grpc.stub.StreamObserver;
import com.solnolio.skein.shaded.io.grpc.stub.annotations.RpcMethod;

/**
 * Serves only as a namespace for static descriptors, factories and nested types, and holds no
 * instance state.
 */
public final class DriverGrpc {

  /**
   * The constructor is private so no instance can be made; every member is reached statically.
   */
  private DriverGrpc() {}

  /**
   * This is the prefix of every full method name built below and the name of the service
   * descriptor. Changing it changes the wire names that clients and servers must agree on.
   */
  public static final String SERVICE_NAME = "skein.Driver";

  // Static method descriptors that strictly reflect the proto.
  private static volatile MethodDescriptor<com.solnolio.skein.Msg.Empty,
      com.solnolio.skein.Msg.Empty> getPingMethod;

  /**
   * Returns the single descriptor for ping, building it on first use with double-checked locking.
   * The annotation's fullMethodName, SERVICE_NAME + '/' + "ping", gives "skein.Driver/ping", the
   * same string that generateFullMethodName produces below, and the two must stay equal.
   */
  @RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ping",
      requestType = com.solnolio.skein.Msg.Empty.class,
      responseType = com.solnolio.skein.Msg.Empty.class,
      methodType = MethodDescriptor.MethodType.UNARY)
  public static MethodDescriptor<com.solnolio.skein.Msg.Empty,
      com.solnolio.skein.Msg.Empty> getPingMethod() {
    // A local copy means the volatile field is read only once on the fast path, and the method
    // returns a value that cannot change under it.
    MethodDescriptor<com.solnolio.skein.Msg.Empty, com.solnolio.skein.Msg.Empty> getPingMethod;
    // Fast path: once the descriptor is published, callers return without taking the lock.
    if ((getPingMethod = DriverGrpc.getPingMethod) == null) {
      // The same class monitor guards every descriptor getter and getServiceDescriptor, so a
      // nested call from getServiceDescriptor re-enters it instead of blocking.
      synchronized (DriverGrpc.class) {
        // Re-read under the lock, because another thread may have built the descriptor between the
        // first check and getting the monitor; without this check two distinct descriptors could
        // be handed out.
        if ((getPingMethod = DriverGrpc.getPingMethod) == null) {
          // The builder finishes before the volatile write, so any thread that sees a non-null
          // field sees a fully built descriptor. Both marshallers take Empty's default instance as
          // the prototype for parsing, because request and response are both Empty.
          DriverGrpc.getPingMethod = getPingMethod = 
              MethodDescriptor.<com.solnolio.skein.Msg.Empty, com.solnolio.skein.Msg.Empty>newBuilder()
                  .setType(MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(MethodDescriptor.generateFullMethodName(
                      SERVICE_NAME, "ping"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(ProtoLiteUtils.marshaller(
                      com.solnolio.skein.Msg.Empty.getDefaultInstance()))
                  .setResponseMarshaller(ProtoLiteUtils.marshaller(
                      com.solnolio.skein.Msg.Empty.getDefaultInstance()))
                  .build();
        }
      }
    }
    // Returns the local, which is non-null on every path by this point.
    return getPingMethod;
  }

  /**
   * Cached descriptor for getStatus; it is null until its getter first runs and is written only
   * under the class lock.
   */
  private static volatile MethodDescriptor<com.solnolio.skein.Msg.Application,
      com.solnolio.skein.Msg.ApplicationReport> getGetStatusMethod;

  /**
   * Follows the same lazy pattern as getPingMethod, but the request marshaller parses with
   * Application's default instance and the response marshaller with ApplicationReport's.
   */
  @RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "getStatus",
      requestType = com.solnolio.skein.Msg.Application.class,
      responseType = com.solnolio.skein.Msg.ApplicationReport.class,
      methodType = MethodDescriptor.MethodType.UNARY)
  public static MethodDescriptor<com.solnolio.skein.Msg.Application,
      com.solnolio.skein.Msg.ApplicationReport> getGetStatusMethod() {
    MethodDescriptor<com.solnolio.skein.Msg.Application, com.solnolio.skein.Msg.ApplicationReport> getGetStatusMethod;
    if ((getGetStatusMethod = DriverGrpc.getGetStatusMethod) == null) {
      synchronized (DriverGrpc.class) {
        if ((getGetStatusMethod = DriverGrpc.getGetStatusMethod) == null) {
          // setSampledToLocalTracing(true) marks the method for sampling into the library's local
          // tracing; all six descriptors here set it.
          DriverGrpc.getGetStatusMethod = getGetStatusMethod = 
              MethodDescriptor.<com.solnolio.skein.Msg.Application, com.solnolio.skein.Msg.ApplicationReport>newBuilder()
                  .setType(MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(MethodDescriptor.generateFullMethodName(
                      SERVICE_NAME, "getStatus"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(ProtoLiteUtils.marshaller(
                      com.solnolio.skein.Msg.Application.getDefaultInstance()))
                  .setResponseMarshaller(ProtoLiteUtils.marshaller(
                      com.solnolio.skein.Msg.ApplicationReport.getDefaultInstance()))
                  .build();
        }
      }
    }
    return getGetStatusMethod;
  }

  /**
   * Cached descriptor for getApplications, written once under the class lock.
   */
  private static volatile MethodDescriptor<com.solnolio.skein.Msg.ApplicationsRequest,
      com.solnolio.skein.Msg.ApplicationsResponse> getGetApplicationsMethod;

  /**
   * Builds the getApplications descriptor on first use, with ApplicationsRequest in,
   * ApplicationsResponse out, and the name SERVICE_NAME plus "/getApplications".
   */
  @RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "getApplications",
      requestType = com.solnolio.skein.Msg.ApplicationsRequest.class,
      responseType = com.solnolio.skein.Msg.ApplicationsResponse.class,
      methodType = MethodDescriptor.MethodType.UNARY)
  public static MethodDescriptor<com.solnolio.skein.Msg.ApplicationsRequest,
      com.solnolio.skein.Msg.ApplicationsResponse> getGetApplicationsMethod() {
    MethodDescriptor<com.solnolio.skein.Msg.ApplicationsRequest, com.solnolio.skein.Msg.ApplicationsResponse> getGetApplicationsMethod;
    if ((getGetApplicationsMethod = DriverGrpc.getGetApplicationsMethod) == null) {
      synchronized (DriverGrpc.class) {
        if ((getGetApplicationsMethod = DriverGrpc.getGetApplicationsMethod) == null) {
          DriverGrpc.getGetApplicationsMethod = getGetApplicationsMethod = 
              MethodDescriptor.<com.solnolio.skein.Msg.ApplicationsRequest, com.solnolio.skein.Msg.ApplicationsResponse>newBuilder()
                  .setType(MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(MethodDescriptor.generateFullMethodName(
                      SERVICE_NAME, "getApplications"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(ProtoLiteUtils.marshaller(
                      com.solnolio.skein.Msg.ApplicationsRequest.getDefaultInstance()))
                  .setResponseMarshaller(ProtoLiteUtils.marshaller(
                      com.solnolio.skein.Msg.ApplicationsResponse.getDefaultInstance()))
                  .build();
        }
      }
    }
    return getGetApplicationsMethod;
  }

  /**
   * Cached descriptor for submit, written once under the class lock.
   */
  private static volatile MethodDescriptor<com.solnolio.skein.Msg.ApplicationSpec,
      com.solnolio.skein.Msg.Application> getSubmitMethod;

  /**
   * The descriptor for submit takes an ApplicationSpec and returns an Application, which is the
   * request type that getStatus and waitForStart accept.
   */
  @RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "submit",
      requestType = com.solnolio.skein.Msg.ApplicationSpec.class,
      responseType = com.solnolio.skein.Msg.Application.class,
      methodType = MethodDescriptor.MethodType.UNARY)
  public static MethodDescriptor<com.solnolio.skein.Msg.ApplicationSpec,
      com.solnolio.skein.Msg.Application> getSubmitMethod() {
    MethodDescriptor<com.solnolio.skein.Msg.ApplicationSpec, com.solnolio.skein.Msg.Application> getSubmitMethod;
    if ((getSubmitMethod = DriverGrpc.getSubmitMethod) == null) {
      synchronized (DriverGrpc.class) {
        if ((getSubmitMethod = DriverGrpc.getSubmitMethod) == null) {
          DriverGrpc.getSubmitMethod = getSubmitMethod = 
              MethodDescriptor.<com.solnolio.skein.Msg.ApplicationSpec, com.solnolio.skein.Msg.Application>newBuilder()
                  .setType(MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(MethodDescriptor.generateFullMethodName(
                      SERVICE_NAME, "submit"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(ProtoLiteUtils.marshaller(
                      com.solnolio.skein.Msg.ApplicationSpec.getDefaultInstance()))
                  .setResponseMarshaller(ProtoLiteUtils.marshaller(
                      com.solnolio.skein.Msg.Application.getDefaultInstance()))
                  .build();
        }
      }
    }
    return getSubmitMethod;
  }

  /**
   * Cached descriptor for waitForStart; it is separate from getStatus's even though the types
   * match.
   */
  private static volatile MethodDescriptor<com.solnolio.skein.Msg.Application,
      com.solnolio.skein.Msg.ApplicationReport> getWaitForStartMethod;

  /**
   * waitForStart has the same request and response types as getStatus but its own descriptor and
   * full name, so the server tells the two apart only by name. Reusing either descriptor for the
   * other would route calls to the other handler.
   */
  @RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "waitForStart",
      requestType = com.solnolio.skein.Msg.Application.class,
      responseType = com.solnolio.skein.Msg.ApplicationReport.class,
      methodType = MethodDescriptor.MethodType.UNARY)
  public static MethodDescriptor<com.solnolio.skein.Msg.Application,
      com.solnolio.skein.Msg.ApplicationReport> getWaitForStartMethod() {
    MethodDescriptor<com.solnolio.skein.Msg.Application, com.solnolio.skein.Msg.ApplicationReport> getWaitForStartMethod;
    if ((getWaitForStartMethod = DriverGrpc.getWaitForStartMethod) == null) {
      synchronized (DriverGrpc.class) {
        if ((getWaitForStartMethod = DriverGrpc.getWaitForStartMethod) == null) {
          DriverGrpc.getWaitForStartMethod = getWaitForStartMethod = 
              MethodDescriptor.<com.solnolio.skein.Msg.Application, com.solnolio.skein.Msg.ApplicationReport>newBuilder()
                  .setType(MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(MethodDescriptor.generateFullMethodName(
                      SERVICE_NAME, "waitForStart"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(ProtoLiteUtils.marshaller(
                      com.solnolio.skein.Msg.Application.getDefaultInstance()))
                  .setResponseMarshaller(ProtoLiteUtils.marshaller(
                      com.solnolio.skein.Msg.ApplicationReport.getDefaultInstance()))
                  .build();
        }
      }
    }
    return getWaitForStartMethod;
  }

  /**
   * Cached descriptor for kill, written once under the class lock.
   */
  private static volatile MethodDescriptor<com.solnolio.skein.Msg.KillRequest,
      com.solnolio.skein.Msg.Empty> getKillMethod;

  /**
   * Takes KillRequest and returns Empty. As with ping, the reply carries no fields, so callers
   * learn of success from the call completing without an error status.
   */
  @RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "kill",
      requestType = com.solnolio.skein.Msg.KillRequest.class,
      responseType = com.solnolio.skein.Msg.Empty.class,
      methodType = MethodDescriptor.MethodType.UNARY)
  public static MethodDescriptor<com.solnolio.skein.Msg.KillRequest,
      com.solnolio.skein.Msg.Empty> getKillMethod() {
    MethodDescriptor<com.solnolio.skein.Msg.KillRequest, com.solnolio.skein.Msg.Empty> getKillMethod;
    if ((getKillMethod = DriverGrpc.getKillMethod) == null) {
      synchronized (DriverGrpc.class) {
        if ((getKillMethod = DriverGrpc.getKillMethod) == null) {
          DriverGrpc.getKillMethod = getKillMethod = 
              MethodDescriptor.<com.solnolio.skein.Msg.KillRequest, com.solnolio.skein.Msg.Empty>newBuilder()
                  .setType(MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(MethodDescriptor.generateFullMethodName(
                      SERVICE_NAME, "kill"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(ProtoLiteUtils.marshaller(
                      com.solnolio.skein.Msg.KillRequest.getDefaultInstance()))
                  .setResponseMarshaller(ProtoLiteUtils.marshaller(
                      com.solnolio.skein.Msg.Empty.getDefaultInstance()))
                  .build();
        }
      }
    }
    return getKillMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static DriverStub newStub(Channel channel) {
    // Uses the channel as given, with default call options. Options such as deadlines are added
    // afterwards through the stub's with methods, which return copies built by build.
    return new DriverStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static DriverBlockingStub newBlockingStub(
      Channel channel) {
    // Calls on this stub block the calling thread until the reply or an error status arrives.
    return new DriverBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static DriverFutureStub newFutureStub(
      Channel channel) {
    // Each call returns at once with a future that completes with the reply or fails with the
    // call's status.
    return new DriverFutureStub(channel);
  }

  /**
   * Server-side base: a subclass overrides the calls it serves and is handed to a server as a
   * BindableService. Any call left as is answers with an UNIMPLEMENTED status.
   */
  public static abstract class DriverImplBase implements BindableService {

    /**
     * The default body replies UNIMPLEMENTED without reading the request; override it to serve
     * ping, as with each call below.
     */
    public void ping(com.solnolio.skein.Msg.Empty request,
        StreamObserver<com.solnolio.skein.Msg.Empty> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getPingMethod(), responseObserver);
    }

    public void getStatus(com.solnolio.skein.Msg.Application request,
        StreamObserver<com.solnolio.skein.Msg.ApplicationReport> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getGetStatusMethod(), responseObserver);
    }

    public void getApplications(com.solnolio.skein.Msg.ApplicationsRequest request,
        StreamObserver<com.solnolio.skein.Msg.ApplicationsResponse> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getGetApplicationsMethod(), responseObserver);
    }

    /**
     * The default for submit; an override must finish the observer with onNext then onCompleted,
     * or with onError, to end the unary call.
     */
    public void submit(com.solnolio.skein.Msg.ApplicationSpec request,
        StreamObserver<com.solnolio.skein.Msg.Application> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getSubmitMethod(), responseObserver);
    }

    public void waitForStart(com.solnolio.skein.Msg.Application request,
        StreamObserver<com.solnolio.skein.Msg.ApplicationReport> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getWaitForStartMethod(), responseObserver);
    }

    public void kill(com.solnolio.skein.Msg.KillRequest request,
        StreamObserver<com.solnolio.skein.Msg.Empty> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getKillMethod(), responseObserver);
    }

    /**
     * Final so that routing cannot drift from the descriptors: each of the six calls is registered
     * with its cached descriptor and a unary handler carrying the matching METHODID constant.
     */
    @Override public final ServerServiceDefinition bindService() {
      // The builder starts from getServiceDescriptor, and building fails if the registered methods
      // differ from the ones that descriptor lists, so a call added here must also be added there.
      return ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getPingMethod(),
            ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.solnolio.skein.Msg.Empty,
                com.solnolio.skein.Msg.Empty>(
                  this, METHODID_PING)))
          .addMethod(
            getGetStatusMethod(),
            ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.solnolio.skein.Msg.Application,
                com.solnolio.skein.Msg.ApplicationReport>(
                  this, METHODID_GET_STATUS)))
          .addMethod(
            getGetApplicationsMethod(),
            ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.solnolio.skein.Msg.ApplicationsRequest,
                com.solnolio.skein.Msg.ApplicationsResponse>(
                  this, METHODID_GET_APPLICATIONS)))
          .addMethod(
            getSubmitMethod(),
            ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.solnolio.skein.Msg.ApplicationSpec,
                com.solnolio.skein.Msg.Application>(
                  this, METHODID_SUBMIT)))
          .addMethod(
            getWaitForStartMethod(),
            ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.solnolio.skein.Msg.Application,
                com.solnolio.skein.Msg.ApplicationReport>(
                  this, METHODID_WAIT_FOR_START)))
          .addMethod(
            getKillMethod(),
            ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.solnolio.skein.Msg.KillRequest,
                com.solnolio.skein.Msg.Empty>(
                  this, METHODID_KILL)))
          .build();
    }
  }

  /**
   * Callback stub: each call returns immediately and delivers the reply to the observer as onNext
   * followed by onCompleted, or as onError on failure.
   */
  public static final class DriverStub extends AbstractStub<DriverStub> {
    /**
     * Private; instances come only from newStub or from build.
     */
    private DriverStub(Channel channel) {
      super(channel);
    }

    private DriverStub(Channel channel,
        CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this to make a copy whenever call options change, for example through
     * withDeadline, so the copy keeps the channel and takes the new options.
     */
    @Override
    protected DriverStub build(Channel channel,
        CallOptions callOptions) {
      return new DriverStub(channel, callOptions);
    }

    public void ping(com.solnolio.skein.Msg.Empty request,
        StreamObserver<com.solnolio.skein.Msg.Empty> responseObserver) {
      // A new ClientCall is made for each invocation and carries this stub's call options; the
      // stub keeps no per-call state.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getPingMethod(), getCallOptions()), request, responseObserver);
    }

    public void getStatus(com.solnolio.skein.Msg.Application request,
        StreamObserver<com.solnolio.skein.Msg.ApplicationReport> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetStatusMethod(), getCallOptions()), request, responseObserver);
    }

    public void getApplications(com.solnolio.skein.Msg.ApplicationsRequest request,
        StreamObserver<com.solnolio.skein.Msg.ApplicationsResponse> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetApplicationsMethod(), getCallOptions()), request, responseObserver);
    }

    public void submit(com.solnolio.skein.Msg.ApplicationSpec request,
        StreamObserver<com.solnolio.skein.Msg.Application> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSubmitMethod(), getCallOptions()), request, responseObserver);
    }

    public void waitForStart(com.solnolio.skein.Msg.Application request,
        StreamObserver<com.solnolio.skein.Msg.ApplicationReport> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getWaitForStartMethod(), getCallOptions()), request, responseObserver);
    }

    public void kill(com.solnolio.skein.Msg.KillRequest request,
        StreamObserver<com.solnolio.skein.Msg.Empty> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getKillMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Blocking stub: each method returns the reply directly, or throws the library's status
   * exception when the call ends with a non-OK status.
   */
  public static final class DriverBlockingStub extends AbstractStub<DriverBlockingStub> {
    private DriverBlockingStub(Channel channel) {
      super(channel);
    }

    private DriverBlockingStub(Channel channel,
        CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected DriverBlockingStub build(Channel channel,
        CallOptions callOptions) {
      return new DriverBlockingStub(channel, callOptions);
    }

    public com.solnolio.skein.Msg.Empty ping(com.solnolio.skein.Msg.Empty request) {
      // Passes the channel itself instead of a ClientCall; the library creates the call and waits
      // on the calling thread.
      return ClientCalls.blockingUnaryCall(
          getChannel(), getPingMethod(), getCallOptions(), request);
    }

    public com.solnolio.skein.Msg.ApplicationReport getStatus(com.solnolio.skein.Msg.Application request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), getGetStatusMethod(), getCallOptions(), request);
    }

    public com.solnolio.skein.Msg.ApplicationsResponse getApplications(com.solnolio.skein.Msg.ApplicationsRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), getGetApplicationsMethod(), getCallOptions(), request);
    }

    /**
     * The returned Application has the request type of getStatus and waitForStart, so it can be
     * passed straight to either.
     */
    public com.solnolio.skein.Msg.Application submit(com.solnolio.skein.Msg.ApplicationSpec request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), getSubmitMethod(), getCallOptions(), request);
    }

    public com.solnolio.skein.Msg.ApplicationReport waitForStart(com.solnolio.skein.Msg.Application request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), getWaitForStartMethod(), getCallOptions(), request);
    }

    public com.solnolio.skein.Msg.Empty kill(com.solnolio.skein.Msg.KillRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), getKillMethod(), getCallOptions(), request);
    }
  }

  /**
   * Future stub: each method starts the call and hands back a ListenableFuture before any reply
   * exists.
   */
  public static final class DriverFutureStub extends AbstractStub<DriverFutureStub> {
    private DriverFutureStub(Channel channel) {
      super(channel);
    }

    private DriverFutureStub(Channel channel,
        CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected DriverFutureStub build(Channel channel,
        CallOptions callOptions) {
      return new DriverFutureStub(channel, callOptions);
    }

    public ListenableFuture<com.solnolio.skein.Msg.Empty> ping(
        com.solnolio.skein.Msg.Empty request) {
      // Cancelling the returned future cancels the underlying call.
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getPingMethod(), getCallOptions()), request);
    }

    public ListenableFuture<com.solnolio.skein.Msg.ApplicationReport> getStatus(
        com.solnolio.skein.Msg.Application request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetStatusMethod(), getCallOptions()), request);
    }

    public ListenableFuture<com.solnolio.skein.Msg.ApplicationsResponse> getApplications(
        com.solnolio.skein.Msg.ApplicationsRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetApplicationsMethod(), getCallOptions()), request);
    }

    public ListenableFuture<com.solnolio.skein.Msg.Application> submit(
        com.solnolio.skein.Msg.ApplicationSpec request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getSubmitMethod(), getCallOptions()), request);
    }

    public ListenableFuture<com.solnolio.skein.Msg.ApplicationReport> waitForStart(
        com.solnolio.skein.Msg.Application request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getWaitForStartMethod(), getCallOptions()), request);
    }

    public ListenableFuture<com.solnolio.skein.Msg.Empty> kill(
        com.solnolio.skein.Msg.KillRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getKillMethod(), getCallOptions()), request);
    }
  }

  /**
   * These ids tie each bindService registration to a case in MethodHandlers.invoke. They must be
   * distinct and each needs a matching case, or the call falls to the default branch.
   */
  private static final int METHODID_PING = 0;
  private static final int METHODID_GET_STATUS = 1;
  private static final int METHODID_GET_APPLICATIONS = 2;
  private static final int METHODID_SUBMIT = 3;
  private static final int METHODID_WAIT_FOR_START = 4;
  private static final int METHODID_KILL = 5;

  /**
   * One instance is created per registered call, holding the service object and the call's id. It
   * implements all four handler interfaces, but bindService passes it only to asyncUnaryCall.
   */
  private static final class MethodHandlers<Req, Resp> implements
      ServerCalls.UnaryMethod<Req, Resp>,
      ServerCalls.ServerStreamingMethod<Req, Resp>,
      ServerCalls.ClientStreamingMethod<Req, Resp>,
      ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The service object whose overrides receive the dispatched calls; it is shared by all six
     * handlers.
     */
    private final DriverImplBase serviceImpl;
    /**
     * Fixed at construction; it selects the switch case in invoke.
     */
    private final int methodId;

    MethodHandlers(DriverImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Unary dispatch. For example, a submit call registered with METHODID_SUBMIT, which is 3,
     * lands in case 3, which casts the request to ApplicationSpec and the observer to an
     * Application observer before calling submit. The unchecked casts hold because bindService
     * pairs each id with the descriptor of the same types.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void invoke(Req request, StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_PING:
          serviceImpl.ping((com.solnolio.skein.Msg.Empty) request,
              (StreamObserver<com.solnolio.skein.Msg.Empty>) responseObserver);
          break;
        case METHODID_GET_STATUS:
          serviceImpl.getStatus((com.solnolio.skein.Msg.Application) request,
              (StreamObserver<com.solnolio.skein.Msg.ApplicationReport>) responseObserver);
          break;
        case METHODID_GET_APPLICATIONS:
          serviceImpl.getApplications((com.solnolio.skein.Msg.ApplicationsRequest) request,
              (StreamObserver<com.solnolio.skein.Msg.ApplicationsResponse>) responseObserver);
          break;
        case METHODID_SUBMIT:
          serviceImpl.submit((com.solnolio.skein.Msg.ApplicationSpec) request,
              (StreamObserver<com.solnolio.skein.Msg.Application>) responseObserver);
          break;
        case METHODID_WAIT_FOR_START:
          serviceImpl.waitForStart((com.solnolio.skein.Msg.Application) request,
              (StreamObserver<com.solnolio.skein.Msg.ApplicationReport>) responseObserver);
          break;
        case METHODID_KILL:
          serviceImpl.kill((com.solnolio.skein.Msg.KillRequest) request,
              (StreamObserver<com.solnolio.skein.Msg.Empty>) responseObserver);
          break;
        // Reached only for an id with no case; with the six registrations in bindService, every id
        // in use has one.
        default:
          throw new AssertionError();
      }
    }

    /**
     * Entry point for streaming calls. Every call here is unary, so no id has a case and any
     * invocation throws.
     */
    @Override
    @SuppressWarnings("unchecked")
    public StreamObserver<Req> invoke(
        StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Cached service descriptor, built once under the same class lock as the method descriptors.
   */
  private static volatile ServiceDescriptor serviceDescriptor;

  /**
   * Double-checked in the same way as the method getters; it lists all six method descriptors in
   * declaration order.
   */
  public static ServiceDescriptor getServiceDescriptor() {
    ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (DriverGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // While this lock is held, the nested getters re-enter the same monitor, so any method
          // descriptor not yet built is built inside this block. The list fixes what bindService
          // must register.
          serviceDescriptor = result = ServiceDescriptor.newBuilder(SERVICE_NAME)
              .addMethod(getPingMethod())
              .addMethod(getGetStatusMethod())
              .addMethod(getGetApplicationsMethod())
              .addMethod(getSubmitMethod())
              .addMethod(getWaitForStartMethod())
              .addMethod(getKillMethod())
              .build();
        }
      }
    }
    // Returns the local, which holds the published descriptor on every path.
    return result;
  }
}

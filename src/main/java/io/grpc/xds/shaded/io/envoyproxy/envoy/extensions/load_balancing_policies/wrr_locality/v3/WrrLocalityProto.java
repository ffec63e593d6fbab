package io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.wrr_locality.v3;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessageV3;

public abstract class WrrLocalityProto {
  static final Descriptors.Descriptor
      internal_static_envoy_extensions_load_balancing_policies_wrr_locality_v3_WrrLocality_descriptor;
  static final
      GeneratedMessageV3.FieldAccessorTable internal_static_envoy_extensions_load_balancing_policies_wrr_locality_v3_WrrLocality_fieldAccessorTable;
  private static Descriptors.FileDescriptor descriptor =
      Descriptors.FileDescriptor
          .internalBuildGeneratedFileFrom(new String[]{"\n" +
          "Kenvoy/extensions/load_balancing_policies/wrr_locality/v3/wrr_locality.proto\u0012" +
          "8envoy.extensions.load_balancing_policies.wrr_locality.v3\u001a%envoy/" +
          "config/cluster/v3/cluster.proto\u001a\u001dudpa/annotations/status" +
          ".proto\u001a\u0017validate/validate.proto\"f\n" +
          "\u000bWrrLocality\u0012W\n" +
          "\u0017endpoint_picking_policy\u0018\u0001" +
          " \u0001(\u000b2,.envoy.config.cluster.v3.LoadBalancingPolicyB\b\u00faB\u0005\u008a" +
          "\u0001\u0002\u0010\u0001B\u00d4\u0001\n" +
          "Fio.envoyproxy.envoy.extensions.load_balancing_policies.wrr_locality.v3B\u0010WrrLocalityProtoP\u0001" +
          "Zngithub.com/envoyproxy/go-control-plane/" +
          "envoy/extensions/load_balancing_policies/w" +
          "rr_locality/v3;wrr_localityv3\u00ba\u0080" +
          "\u00c8" +
          "\u00d1" +
          "\u0006\u0002\u0010\u0002" +
          "b\u0006proto3"}, new Descriptors.FileDescriptor[]{io.grpc.xds.shaded.io.envoyproxy.envoy.config.cluster.v3.ClusterProto
          .getDescriptor(), io.grpc.xds.shaded.udpa.annotations.Status.getDescriptor(), io.grpc.xds.shaded.io.envoyproxy.pgv.validate.Validate
          .getDescriptor()});

  static {
    internal_static_envoy_extensions_load_balancing_policies_wrr_locality_v3_WrrLocality_descriptor =
        getDescriptor()
            .getMessageTypes().get(0);
    internal_static_envoy_extensions_load_balancing_policies_wrr_locality_v3_WrrLocality_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_envoy_extensions_load_balancing_policies_wrr_locality_v3_WrrLocality_descriptor, new String[]{"EndpointPickingPolicy"});
    ExtensionRegistry registry = ExtensionRegistry.newInstance();
    registry.add(io.grpc.xds.shaded.udpa.annotations.Status.fileStatus);
    registry.add(io.grpc.xds.shaded.io.envoyproxy.pgv.validate.Validate.rules);
    Descriptors.FileDescriptor.internalUpdateFileDescriptor(descriptor, registry);
    io.grpc.xds.shaded.io.envoyproxy.envoy.config.cluster.v3.ClusterProto.getDescriptor();
    io.grpc.xds.shaded.udpa.annotations.Status.getDescriptor();
    io.grpc.xds.shaded.io.envoyproxy.pgv.validate.Validate.getDescriptor();
  }

  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }
}

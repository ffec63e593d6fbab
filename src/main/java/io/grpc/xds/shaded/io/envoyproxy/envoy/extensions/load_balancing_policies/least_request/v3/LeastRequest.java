/*
 * Holds an immutable message with three optional sub-message settings (a choice count, an active
 * request bias and a slow start config) and the Builder that assembles it. Data comes in through
 * the Builder's merge methods or through PARSER, which runs Builder.mergeFrom over a
 * CodedInputStream and returns buildPartial's result. A finished message is written by writeTo,
 * sized by getSerializedSize and compared by equals and hashCode. A field is present exactly when
 * its reference is non-null, and each getter hides absence by returning the type's default
 * instance. Size and hash are cached on first use, since the fields are not changed after
 * buildPartial assigns them.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.least_request.v3;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UInt32Value;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import io.grpc.xds.shaded.io.envoyproxy.envoy.config.cluster.v3.Cluster;
import io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RuntimeDouble;

import java.io.IOException;

public final class LeastRequest extends GeneratedMessageV3 implements MessageOrBuilder {
    private static final long serialVersionUID = 0L;
    /**
     * Null when absent; hasChoiceCount tests this reference, not the wrapped number, so a present
     * UInt32Value holding zero still counts as set.
     */
    private UInt32Value choiceCount_;
    private RuntimeDouble activeRequestBias_;
    private Cluster.SlowStartConfig slowStartConfig_;
    /**
     * Cache for isInitialized: -1 means not yet computed and 1 means true; both constructors start
     * it at -1.
     */
    private byte memoizedIsInitialized;
    /**
     * Built by the no-argument constructor, so all three fields are null; newBuilder, toBuilder
     * and Builder.mergeFrom compare against this exact instance.
     */
    private static final LeastRequest DEFAULT_INSTANCE = new LeastRequest();
    /**
     * Parses by filling a fresh Builder; on any failure the thrown exception carries what was read
     * so far through setUnfinishedMessage, so callers can still inspect a partial message.
     */
    private static final Parser<LeastRequest> PARSER = new AbstractParser<LeastRequest>() {
        @Override  // com.google.protobuf.Parser
        public LeastRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            Builder builder = LeastRequest.newBuilder();
            try {
                builder.mergeFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (UninitializedMessageException e2) {
                // A missing-required-field error is turned into the same checked exception type
                // the parser declares.
                throw e2.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e3) {
                // Plain I/O failures are wrapped as well, so InvalidProtocolBufferException is the
                // only checked type that leaves this method.
                throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(builder.buildPartial());
            }
            // buildPartial rather than build, so no initialization check runs while parsing.
            return builder.buildPartial();
        }
    };

    /**
     * Used by Builder.buildPartial, which then assigns the three fields directly on the new
     * instance.
     */
    private LeastRequest(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
    }

    private LeastRequest() {
        this.memoizedIsInitialized = -1;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return LeastRequestProto.internal_static_envoy_extensions_load_balancing_policies_least_request_v3_LeastRequest_descriptor;
    }

    @Override // com.google.protobuf.GeneratedMessageV3
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return LeastRequestProto.internal_static_envoy_extensions_load_balancing_policies_least_request_v3_LeastRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(LeastRequest.class, Builder.class);
    }

    public boolean hasChoiceCount() {
        return this.choiceCount_ != null;
    }

    /**
     * Never returns null: an unset field yields the default UInt32Value, so only hasChoiceCount
     * can tell absence from an explicit default.
     */
    public UInt32Value getChoiceCount() {
        UInt32Value uInt32Value = this.choiceCount_;
        return uInt32Value == null ? UInt32Value.getDefaultInstance() : uInt32Value;
    }

    public boolean hasActiveRequestBias() {
        return this.activeRequestBias_ != null;
    }

    public RuntimeDouble getActiveRequestBias() {
        RuntimeDouble runtimeDouble = this.activeRequestBias_;
        return runtimeDouble == null ? RuntimeDouble.getDefaultInstance() : runtimeDouble;
    }

    public boolean hasSlowStartConfig() {
        return this.slowStartConfig_ != null;
    }

    public Cluster.SlowStartConfig getSlowStartConfig() {
        Cluster.SlowStartConfig slowStartConfig = this.slowStartConfig_;
        return slowStartConfig == null ? Cluster.SlowStartConfig.getDefaultInstance() : slowStartConfig;
    }

    @Override
    public final boolean isInitialized() {
        // Three states: 1 returns true at once, 0 would return false, and -1 falls through to
        // compute.
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        // No field of this message is required, so the check always succeeds and 1 is cached.
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields are written in field-number order, each only when present; unknown fields kept
        // from parsing are appended last so they survive a round trip.
        if (this.choiceCount_ != null) {
            output.writeMessage(1, getChoiceCount());
        }
        if (this.activeRequestBias_ != null) {
            output.writeMessage(2, getActiveRequestBias());
        }
        if (this.slowStartConfig_ != null) {
            output.writeMessage(3, getSlowStartConfig());
        }
        this.unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 marks a size not yet computed; caching holds because the fields are not changed after
        // construction.
        int i = this.memoizedSize;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        if (this.choiceCount_ != null) {
            // Each present field costs tag plus length prefix plus body: a choice count wrapping 2
            // has a 2-byte body (inner tag and varint 2), so this adds 1 + 1 + 2 = 4.
            i2 = 0 + CodedOutputStream.computeMessageSize(1, getChoiceCount());
        }
        if (this.activeRequestBias_ != null) {
            i2 += CodedOutputStream.computeMessageSize(2, getActiveRequestBias());
        }
        if (this.slowStartConfig_ != null) {
            i2 += CodedOutputStream.computeMessageSize(3, getSlowStartConfig());
        }
        int serializedSize = i2 + this.unknownFields.getSerializedSize();
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LeastRequest)) {
            // Non-LeastRequest arguments fall back to the superclass comparison.
            return super.equals(obj);
        }
        LeastRequest leastRequest = (LeastRequest) obj;
        // Presence is compared before values, so an unset field and a field set to its default
        // value make the two messages unequal.
        if (hasChoiceCount() != leastRequest.hasChoiceCount()) {
            return false;
        }
        if ((hasChoiceCount() && !getChoiceCount().equals(leastRequest.getChoiceCount())) || hasActiveRequestBias() != leastRequest.hasActiveRequestBias()) {
            return false;
        }
        if ((!hasActiveRequestBias() || getActiveRequestBias().equals(leastRequest.getActiveRequestBias())) && hasSlowStartConfig() == leastRequest.hasSlowStartConfig()) {
            // Unknown fields take part in equality, so messages that differ only in unrecognized
            // input are not equal.
            return (!hasSlowStartConfig() || getSlowStartConfig().equals(leastRequest.getSlowStartConfig())) && this.unknownFields.equals(leastRequest.unknownFields);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int i = this.memoizedHashCode;
        // 0 means not yet computed; a hash that really equals 0 is recomputed on each call but
        // comes out the same.
        if (i != 0) {
            return i;
        }
        int hashCode = 779 + getDescriptor().hashCode();
        if (hasChoiceCount()) {
            // Each present field mixes in its field number before its value hash, so equal values
            // held in different fields hash differently.
            hashCode = (((hashCode * 37) + 1) * 53) + getChoiceCount().hashCode();
        }
        if (hasActiveRequestBias()) {
            hashCode = (((hashCode * 37) + 2) * 53) + getActiveRequestBias().hashCode();
        }
        if (hasSlowStartConfig()) {
            hashCode = (((hashCode * 37) + 3) * 53) + getSlowStartConfig().hashCode();
        }
        int hashCode2 = (hashCode * 29) + this.unknownFields.hashCode();
        this.memoizedHashCode = hashCode2;
        return hashCode2;
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so a blank Builder is returned without a
        // merge.
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override // com.google.protobuf.GeneratedMessageV3
    protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        // The parent gets notified when this nested builder changes, so an enclosing builder sees
        // edits made through it.
        return new Builder(parent);
    }

    public static LeastRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Keeps each field in one of two forms: a plain message reference, or, once a nested builder
     * has been requested, a SingleFieldBuilderV3 that owns the value while the plain reference is
     * nulled. Every read, merge and buildPartial checks the builder form first.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
        private SingleFieldBuilderV3 activeRequestBiasBuilder_;
        private RuntimeDouble activeRequestBias_;
        private SingleFieldBuilderV3 choiceCountBuilder_;
        private UInt32Value choiceCount_;
        private SingleFieldBuilderV3 slowStartConfigBuilder_;
        private Cluster.SlowStartConfig slowStartConfig_;

        @Override // com.google.protobuf.GeneratedMessageV3.Builder
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return LeastRequestProto.internal_static_envoy_extensions_load_balancing_policies_least_request_v3_LeastRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(LeastRequest.class, Builder.class);
        }

        private Builder() {
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return LeastRequestProto.internal_static_envoy_extensions_load_balancing_policies_least_request_v3_LeastRequest_descriptor;
        }

        @Override
        public LeastRequest getDefaultInstanceForType() {
            return LeastRequest.getDefaultInstance();
        }

        @Override
        public LeastRequest build() {
            LeastRequest result = buildPartial();
            // LeastRequest.isInitialized always returns true, so build hands back buildPartial's
            // result and the throw below is not reached for this type.
            if (result.isInitialized()) {
                return result;
            }
            throw newUninitializedMessageException(result);
        }

        @Override
        public LeastRequest buildPartial() {
            // For each field the value comes from its nested builder if one exists, otherwise from
            // the plain reference, which may be null and then leaves the field absent.
            LeastRequest result = new LeastRequest(this);
            SingleFieldBuilderV3 singleFieldBuilderV3 = this.choiceCountBuilder_;
            if (singleFieldBuilderV3 == null) {
                result.choiceCount_ = this.choiceCount_;
            } else {
                result.choiceCount_ = (UInt32Value) singleFieldBuilderV3.build();
            }
            SingleFieldBuilderV3 singleFieldBuilderV32 = this.activeRequestBiasBuilder_;
            if (singleFieldBuilderV32 == null) {
                result.activeRequestBias_ = this.activeRequestBias_;
            } else {
                result.activeRequestBias_ = (RuntimeDouble) singleFieldBuilderV32.build();
            }
            SingleFieldBuilderV3 singleFieldBuilderV33 = this.slowStartConfigBuilder_;
            if (singleFieldBuilderV33 == null) {
                result.slowStartConfig_ = this.slowStartConfig_;
            } else {
                result.slowStartConfig_ = (Cluster.SlowStartConfig) singleFieldBuilderV33.build();
            }
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return (Builder) super.clone();
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder) super.setField(field, value);
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder) super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(Message other) {
            // Routes to the typed overload so fields merge one by one; any other Message goes
            // through the reflective superclass merge.
            if (other instanceof LeastRequest) {
                return mergeFrom((LeastRequest) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(LeastRequest other) {
            // Merging the default instance changes nothing, so even onChanged is skipped.
            if (other == LeastRequest.getDefaultInstance()) {
                return this;
            }
            // Only fields present in other are merged; absent ones leave this builder's values
            // untouched, and present ones are combined rather than replaced.
            if (other.hasChoiceCount()) {
                mergeChoiceCount(other.getChoiceCount());
            }
            if (other.hasActiveRequestBias()) {
                mergeActiveRequestBias(other.getActiveRequestBias());
            }
            if (other.hasSlowStartConfig()) {
                mergeSlowStartConfig(other.getSlowStartConfig());
            }
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            // getClass() is called only so that a null registry throws NullPointerException before
            // any input is consumed.
            extensionRegistry.getClass();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        // readTag returns 0 at end of input, which falls through to done.
                        int tag = input.readTag();
                        if (tag != 0) {
                            // tags 10, 18 and 26 are the length-delimited fields 1, 2 and 3
                            if (tag == 10) {
                                // readMessage merges into the nested builder, so a field that
                                // appears twice in the input is combined rather than overwritten;
                                // fetching the field builder switches the field to builder form
                                // first.
                                input.readMessage(getChoiceCountFieldBuilder().getBuilder(), extensionRegistry);
                                continue;
                            }
                            if (tag == 18) {
                                input.readMessage(getActiveRequestBiasFieldBuilder().getBuilder(), extensionRegistry);
                                continue;
                            }
                            if (tag == 26) {
                                input.readMessage(getSlowStartConfigFieldBuilder().getBuilder(), extensionRegistry);
                                continue;
                            }
                            // Unrecognized tags are stored as unknown fields; a false return, as
                            // for an end-group tag, stops the loop.
                            if (super.parseUnknownField(input, extensionRegistry, tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Unwraps to the underlying IOException when one caused the failure, so
                        // callers see the original I/O error.
                        throw e.unwrapIOException();
                    }
                } catch (Throwable th) {
                    // onChanged still runs when parsing fails partway, because fields merged
                    // before the failure have already changed.
                    onChanged();
                    throw th;
                }
            }
            onChanged();
            return this;
        }

        public UInt32Value getChoiceCount() {
            SingleFieldBuilderV3 singleFieldBuilderV3 = this.choiceCountBuilder_;
            if (singleFieldBuilderV3 == null) {
                UInt32Value uInt32Value = this.choiceCount_;
                return uInt32Value == null ? UInt32Value.getDefaultInstance() : uInt32Value;
            }
            return (UInt32Value) singleFieldBuilderV3.getMessage();
        }

        /**
         * With a value already set, the incoming message is merged field by field into a copy of
         * it; with none, value is adopted as is. Once a nested builder exists the merge is handed
         * to it, which does its own change notification.
         */
        public Builder mergeChoiceCount(UInt32Value value) {
            SingleFieldBuilderV3 singleFieldBuilderV3 = this.choiceCountBuilder_;
            if (singleFieldBuilderV3 == null) {
                UInt32Value uInt32Value = this.choiceCount_;
                if (uInt32Value != null) {
                    this.choiceCount_ = UInt32Value.newBuilder(uInt32Value).mergeFrom(value).buildPartial();
                } else {
                    this.choiceCount_ = value;
                }
                onChanged();
            } else {
                singleFieldBuilderV3.mergeFrom(value);
            }
            return this;
        }

        private SingleFieldBuilderV3 getChoiceCountFieldBuilder() {
            if (this.choiceCountBuilder_ == null) {
                // The current value, or the default instance when unset, seeds the nested builder;
                // the plain reference is then nulled so the builder alone holds the field from
                // here on.
                this.choiceCountBuilder_ = new SingleFieldBuilderV3(getChoiceCount(), getParentForChildren(), isClean());
                this.choiceCount_ = null;
            }
            return this.choiceCountBuilder_;
        }

        public RuntimeDouble getActiveRequestBias() {
            SingleFieldBuilderV3 singleFieldBuilderV3 = this.activeRequestBiasBuilder_;
            if (singleFieldBuilderV3 == null) {
                RuntimeDouble runtimeDouble = this.activeRequestBias_;
                return runtimeDouble == null ? RuntimeDouble.getDefaultInstance() : runtimeDouble;
            }
            return (RuntimeDouble) singleFieldBuilderV3.getMessage();
        }

        /**
         * Same merge rule as mergeChoiceCount: combine into a copy of an existing value, adopt
         * value when none is set, or delegate to the nested builder.
         */
        public Builder mergeActiveRequestBias(RuntimeDouble value) {
            SingleFieldBuilderV3 singleFieldBuilderV3 = this.activeRequestBiasBuilder_;
            if (singleFieldBuilderV3 == null) {
                RuntimeDouble runtimeDouble = this.activeRequestBias_;
                if (runtimeDouble != null) {
                    this.activeRequestBias_ = RuntimeDouble.newBuilder(runtimeDouble).mergeFrom(value).buildPartial();
                } else {
                    this.activeRequestBias_ = value;
                }
                onChanged();
            } else {
                singleFieldBuilderV3.mergeFrom(value);
            }
            return this;
        }

        private SingleFieldBuilderV3 getActiveRequestBiasFieldBuilder() {
            if (this.activeRequestBiasBuilder_ == null) {
                // Seeds the nested builder from the current or default value, then nulls the plain
                // reference so both forms never hold the field at once.
                this.activeRequestBiasBuilder_ = new SingleFieldBuilderV3(getActiveRequestBias(), getParentForChildren(), isClean());
                this.activeRequestBias_ = null;
            }
            return this.activeRequestBiasBuilder_;
        }

        public Cluster.SlowStartConfig getSlowStartConfig() {
            SingleFieldBuilderV3 singleFieldBuilderV3 = this.slowStartConfigBuilder_;
            if (singleFieldBuilderV3 == null) {
                Cluster.SlowStartConfig slowStartConfig = this.slowStartConfig_;
                return slowStartConfig == null ? Cluster.SlowStartConfig.getDefaultInstance() : slowStartConfig;
            }
            return (Cluster.SlowStartConfig) singleFieldBuilderV3.getMessage();
        }

        /**
         * Same merge rule as the other two fields; a set value is combined with value rather than
         * replaced by it.
         */
        public Builder mergeSlowStartConfig(Cluster.SlowStartConfig value) {
            SingleFieldBuilderV3 singleFieldBuilderV3 = this.slowStartConfigBuilder_;
            if (singleFieldBuilderV3 == null) {
                Cluster.SlowStartConfig slowStartConfig = this.slowStartConfig_;
                if (slowStartConfig != null) {
                    this.slowStartConfig_ = Cluster.SlowStartConfig.newBuilder(slowStartConfig).mergeFrom(value).buildPartial();
                } else {
                    this.slowStartConfig_ = value;
                }
                onChanged();
            } else {
                singleFieldBuilderV3.mergeFrom(value);
            }
            return this;
        }

        private SingleFieldBuilderV3 getSlowStartConfigFieldBuilder() {
            if (this.slowStartConfigBuilder_ == null) {
                // Seeds the nested builder and nulls the plain reference, as for the other two
                // fields.
                this.slowStartConfigBuilder_ = new SingleFieldBuilderV3(getSlowStartConfig(), getParentForChildren(), isClean());
                this.slowStartConfig_ = null;
            }
            return this.slowStartConfigBuilder_;
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder) super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder) super.mergeUnknownFields(unknownFields);
        }
    }

    @Override
    public Parser<LeastRequest> getParserForType() {
        // Returns the shared PARSER, so parsing through this message type runs the Builder's
        // stream loop and yields a partial message on failure.
        return PARSER;
    }

    @Override
    public LeastRequest getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}

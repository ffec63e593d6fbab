/*
 * A protocol buffer message carrying one repeated enum field, a list of health statuses kept
 * internally as raw integers and exposed as HealthStatus values through a converting list view.
 * The Builder gathers statuses from merges or from wire parsing, which accepts both unpacked and
 * packed encodings, and buildPartial freezes its list and hands it to a new message. Output is
 * always packed: getSerializedSize computes the payload length and caches it in
 * statusesMemoizedSerializedSize, which writeTo then reads. The static initializer creates the
 * converter, the default instance and the parser, and every newBuilder call starts from
 * DEFAULT_INSTANCE.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HealthStatusSet extends GeneratedMessageV3 implements MessageOrBuilder {

  private HealthStatusSet(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
    this.memoizedIsInitialized = -1;
  }

  /**
   * Used only for DEFAULT_INSTANCE, so the default message holds an empty immutable list.
   */
  private HealthStatusSet() {
    this.memoizedIsInitialized = -1;
    this.statuses_ = Collections.emptyList();
  }

  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return HealthCheckProto.internal_static_envoy_config_core_v3_HealthStatusSet_descriptor;
  }

  protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
    return HealthCheckProto.internal_static_envoy_config_core_v3_HealthStatusSet_fieldAccessorTable
        .ensureFieldAccessorsInitialized(HealthStatusSet.class, Builder.class);
  }

  private static final class HealthStatusSetParser extends AbstractParser<HealthStatusSet> {
    /**
     * Whatever was read before a failure is attached to the thrown exception as an unfinished
     * message, so callers can inspect partial data.
     */
    public HealthStatusSet parsePartialFrom(CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      Builder builder = HealthStatusSet.newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException invalidProtocolBufferException) {
        throw invalidProtocolBufferException.setUnfinishedMessage(builder.buildPartial());
      } catch (UninitializedMessageException uninitializedMessageException) {
        throw uninitializedMessageException.asInvalidProtocolBufferException()
            .setUnfinishedMessage(builder.buildPartial());
      } catch (IOException iOException) {
        throw (new InvalidProtocolBufferException(iOException))
            .setUnfinishedMessage(builder.buildPartial());
      }
      return builder.buildPartial();
    }
  }

  private static final class StatusesConverter implements Internal.ListAdapter.Converter<Integer, HealthStatus> {
    public HealthStatus convert(Integer value) {
      // Numbers with no matching constant map to UNRECOGNIZED in the view, while the raw integer
      // stays in statuses_ and is written back unchanged when serialized.
      HealthStatus healthStatus = HealthStatus.valueOf(value.intValue());
      return (healthStatus == null) ? HealthStatus.UNRECOGNIZED : healthStatus;
    }
  }

  public int getStatusesCount() {
    return this.statuses_.size();
  }

  /**
   * The message has no required fields, so the first call records 1 and every later call returns
   * true from the cache.
   */
  public final boolean isInitialized() {
    byte memoized = this.memoizedIsInitialized;
    if (memoized == 1)
      return true;
    if (memoized == 0)
      return false;
    this.memoizedIsInitialized = (byte) 1;
    return true;
  }

  public void writeTo(CodedOutputStream output) throws IOException {
    // Called for its side effect: it fills statusesMemoizedSerializedSize, which the length prefix
    // below depends on.
    getSerializedSize();
    if (getStatusesList().size() > 0) {
      // Tag 10 is field 1 with wire type 2, meaning one length-delimited block of varints follows
      // rather than a tag per element.
      output.writeUInt32NoTag(10);
      output.writeUInt32NoTag(this.statusesMemoizedSerializedSize);
    }
    for (int i = 0; i < this.statuses_.size(); i++)
      output
          .writeEnumNoTag(((Integer) this.statuses_.get(i)).intValue());
    getUnknownFields().writeTo(output);
  }

  /**
   * Worked example: statuses [1, 2] take one byte each, so j = 2; the packed block adds one tag
   * byte and one length byte, giving 4 plus the unknown fields. A negative enum value costs ten
   * bytes as a sign-extended varint.
   */
  public int getSerializedSize() {
    int j;
    int i = this.memoizedSize;
    if (i != -1)
      return i;
    j = 0;
    for (i = 0; i < this.statuses_.size(); i++)
      j += CodedOutputStream
          .computeEnumSizeNoTag(((Integer) this.statuses_.get(i)).intValue());
    i = j;
    if (!getStatusesList().isEmpty())
      i = j + 1 + CodedOutputStream.computeUInt32SizeNoTag(j);
    // Stored even when the list is empty, so writeTo always finds a current payload length.
    this.statusesMemoizedSerializedSize = j;
    j = i + getUnknownFields().getSerializedSize();
    this.memoizedSize = j;
    return j;
  }

  public boolean equals(Object obj) {
    if (obj == this)
      return true;
    if (!(obj instanceof HealthStatusSet))
      return super.equals(obj);
    HealthStatusSet healthStatusSet = (HealthStatusSet) obj;
    // Compares the raw integer lists, so two different unknown numbers are unequal even though
    // both read as UNRECOGNIZED.
    return (!this.statuses_.equals(healthStatusSet.statuses_)) ? false
        : (!getUnknownFields().equals(healthStatusSet.getUnknownFields())) ? false : true;
  }

  public int hashCode() {
    int j;
    int i = this.memoizedHashCode;
    if (i != 0)
      return i;
    i = 779 + getDescriptor().hashCode();
    if (getStatusesCount() > 0)
      i = (i * 37 + 1) * 53 + this.statuses_.hashCode();
    j = i * 29 + getUnknownFields().hashCode();
    this.memoizedHashCode = j;
    return j;
  }

  public Builder newBuilderForType() {
    return newBuilder();
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static Builder newBuilder(HealthStatusSet prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  public Builder toBuilder() {
    // The default instance has nothing to copy, so it skips the merge.
    return (this == DEFAULT_INSTANCE) ? new Builder()
        : (new Builder()).mergeFrom(this);
  }

  protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
    return new Builder(parent);
  }

  public static HealthStatusSet getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public Parser<HealthStatusSet> getParserForType() {
    return PARSER;
  }

  public HealthStatusSet getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  private List<Integer> statuses_;

  /**
   * Payload byte count of the packed statuses, valid only after getSerializedSize has run.
   */
  private int statusesMemoizedSerializedSize;

  private byte memoizedIsInitialized;

  private static final long serialVersionUID = 0L;

  private static final Internal.ListAdapter.Converter<Integer, HealthStatus> statuses_converter_;

  private static final HealthStatusSet DEFAULT_INSTANCE;

  private static final Parser<HealthStatusSet> PARSER;

  public static final class Builder extends GeneratedMessageV3.Builder<Builder>
      implements MessageOrBuilder {
    /**
     * Bit 0 set means statuses_ is a private ArrayList this builder may modify; cleared means the
     * list may be shared with a message and must be copied before any write.
     */
    private int bitField0_;

    private List<Integer> statuses_ = Collections.emptyList();

    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return HealthCheckProto.internal_static_envoy_config_core_v3_HealthStatusSet_fieldAccessorTable
          .ensureFieldAccessorsInitialized(HealthStatusSet.class, Builder.class);
    }

    private Builder() {
    }

    private Builder(GeneratedMessageV3.BuilderParent parent) {
      super(parent);
    }

    public Descriptors.Descriptor getDescriptorForType() {
      return HealthCheckProto.internal_static_envoy_config_core_v3_HealthStatusSet_descriptor;
    }

    public HealthStatusSet getDefaultInstanceForType() {
      return HealthStatusSet.getDefaultInstance();
    }

    public HealthStatusSet build() {
      HealthStatusSet healthStatusSet = buildPartial();
      if (healthStatusSet.isInitialized())
        return healthStatusSet;
      throw newUninitializedMessageException(healthStatusSet);
    }

    public HealthStatusSet buildPartial() {
      HealthStatusSet healthStatusSet = new HealthStatusSet(this);
      if ((this.bitField0_ & 0x1) != 0) {
        // Freezing and clearing the bit means later builder edits copy the list first instead of
        // changing the message just built.
        this.statuses_ = Collections.unmodifiableList(this.statuses_);
        this.bitField0_ &= 0xFFFFFFFE;
      }
      healthStatusSet.statuses_ = this.statuses_;
      onBuilt();
      return healthStatusSet;
    }

    public Builder clone() {
      return (Builder) super.clone();
    }

    public Builder setField(Descriptors.FieldDescriptor field,
        Object value) {
      return (Builder) super.setField(field, value);
    }

    public Builder addRepeatedField(Descriptors.FieldDescriptor field,
        Object value) {
      return (Builder) super.addRepeatedField(field, value);
    }

    public Builder mergeFrom(Message other) {
      if (other instanceof HealthStatusSet)
        return mergeFrom((HealthStatusSet) other);
      super.mergeFrom(other);
      return this;
    }

    public Builder mergeFrom(HealthStatusSet other) {
      if (other == HealthStatusSet.getDefaultInstance())
        return this;
      if (!other.statuses_.isEmpty()) {
        if (this.statuses_.isEmpty()) {
          // Adopts the other message's list without copying; clearing the bit forces a copy before
          // the first add, so the other message is never altered.
          this.statuses_ = other.statuses_;
          this.bitField0_ &= 0xFFFFFFFE;
        } else {
          ensureStatusesIsMutable();
          this.statuses_.addAll(other.statuses_);
        }
        onChanged();
      }
      mergeUnknownFields(other.getUnknownFields());
      // Called even when only unknown fields were merged.
      onChanged();
      return this;
    }

    public final boolean isInitialized() {
      return true;
    }

    public Builder mergeFrom(CodedInputStream input,
        ExtensionRegistryLite extensionRegistry) throws IOException {
      // A null registry is rejected up front rather than failing partway through the stream.
      if (extensionRegistry == null)
        throw new NullPointerException();
      try {
        boolean done = false;
        while (!done) {
          try {
            int i = input.readTag();
            // readTag returns 0 at end of input, which ends the loop.
            if (i != 0) {
              // Tag 8 is field 1 as a single varint, the unpacked form, one element per tag.
              if (i == 8) {
                i = input.readEnum();
                ensureStatusesIsMutable();
                this.statuses_.add(Integer.valueOf(i));
                continue;
              }
              if (i == 10) {
                // packed encoding
                i = input
                    .pushLimit(input.readRawVarint32());
                while (input.getBytesUntilLimit() > 0) {
                  int j = input.readEnum();
                  ensureStatusesIsMutable();
                  this.statuses_.add(Integer.valueOf(j));
                }
                input.popLimit(i);
                continue;
              }
              // Other fields are kept as unknown fields; a false result, such as an end-group tag,
              // stops parsing.
              if (super.parseUnknownField(input, extensionRegistry, i)) {
                continue;
              }
            }
            done = true;
          } catch (InvalidProtocolBufferException invalidProtocolBufferException) {
            // Unwrapping lets an underlying I/O error surface as the original IOException.
            throw invalidProtocolBufferException.unwrapIOException();
          }
        }
      } finally {
        // Runs even if parsing throws, so any parent builder learns of the elements already added.
        onChanged();
      }
      return this;
    }

    /**
     * Copy-on-write: the first modification after sharing or building copies the list into a new
     * ArrayList and marks it owned.
     */
    private void ensureStatusesIsMutable() {
      if ((this.bitField0_ & 0x1) == 0) {
        this.statuses_ = new ArrayList<>(this.statuses_);
        this.bitField0_ |= 0x1;
      }
    }

    public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
      return (Builder) super.setUnknownFields(unknownFields);
    }

    public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
      return (Builder) super.mergeUnknownFields(unknownFields);
    }
  }

  public List<HealthStatus> getStatusesList() {
    // A fresh adapter on each call that converts elements as they are read and does not copy the
    // list.
    return new Internal.ListAdapter<>(this.statuses_, statuses_converter_);
  }

  static {
    // Must run before DEFAULT_INSTANCE and PARSER are used, since getStatusesList and
    // serialization of any instance rely on the converter.
    statuses_converter_ = new StatusesConverter();
    DEFAULT_INSTANCE = new HealthStatusSet();
    PARSER = new HealthStatusSetParser();
  }
}

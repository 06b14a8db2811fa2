/*
 * Carries a stream id, modulation and symbol rate alongside the base frontend settings and
 * serializes them through Android Parcels. The nested Builder collects values that default to 0,
 * and build hands them to a private constructor that passes a fixed type code, 0 and the frequency
 * to the base class. writeToParcel, readFromParcel and the parcel constructors share one int
 * order: type, standard, frequency, stream id, modulation, symbol rate.
 */
package com.ralsadex.dtv.frontend;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class TIsdbs3FrontendSettings extends TFrontendSettings {
  public static final Parcelable.Creator<TFrontendSettings> CREATOR = new Parcelable.Creator<TFrontendSettings>() {
    public TFrontendSettings createFromParcel(Parcel source) {
      return new TIsdbs3FrontendSettings(source);
    }

    public TFrontendSettings[] newArray(int size) {
      return new TIsdbs3FrontendSettings[size];
    }
  };
  static final String TAG = "Isdbs3FrontendSettings";
  public int mModulation;
  public int mStreamId;
  public int mSymbolrate;

  @NonNull
  public static Builder builder() {
    return new Builder();
  }

  public int getModulation() {
    return this.mModulation;
  }

  public int getStreamId() {
    return this.mStreamId;
  }

  public int getSymbolrate() {
    return this.mSymbolrate;
  }

  public static class Builder {
    private int mFreq;
    private int mModulation;
    private int mStreamId;
    private int mSymbolrate;

    public Builder setFreq(int freq) {
      this.mFreq = freq;
      return this;
    }

    public Builder setStreamId(int streamId) {
      this.mStreamId = streamId;
      return this;
    }

    public Builder setModulation(int modulation) {
      this.mModulation = modulation;
      return this;
    }

    public Builder setSymbolrate(int symbolrate) {
      this.mSymbolrate = symbolrate;
      return this;
    }

    @NonNull
    public TIsdbs3FrontendSettings build() {
      // Arguments go as freq, stream id, modulation, symbol rate to match the constructor's
      // parameters, an order that differs from the builder's fields; all are ints, so a mix-up
      // would compile unnoticed.
      return new TIsdbs3FrontendSettings(this.mFreq, this.mStreamId, this.mModulation, this.mSymbolrate);
    }
  }

  @Override // com.ralsadex.dtv.frontend.TFrontendSettings
  public void readFromParcel(Parcel in) {
    this.mFrontendType = in.readInt();
    this.mStandard = in.readInt();
    this.mFrequency = in.readInt();
    this.mStreamId = in.readInt();
    this.mModulation = in.readInt();
    this.mSymbolrate = in.readInt();
  }

  @NonNull
  public String toString() {
    return "TIsdbs3FrontendSettings{mStreamId=" + this.mStreamId + ", mModulation=" + this.mModulation + ", mSymbolrate=" + this.mSymbolrate + ", mFrontendType=" + this.mFrontendType + ", mStandard=" + this.mStandard + ", mFrequency=" + this.mFrequency + '}';
  }

  /**
   * flags is unused; stream id comes before modulation here, and every reader of the parcel must
   * follow the same sequence.
   */
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.mFrontendType);
    dest.writeInt(this.mStandard);
    dest.writeInt(this.mFrequency);
    dest.writeInt(this.mStreamId);
    dest.writeInt(this.mModulation);
    dest.writeInt(this.mSymbolrate);
  }

  private TIsdbs3FrontendSettings(int freq, int streamId, int modulation, int symbolrate) {
    super(9, 0, freq);
    this.mModulation = modulation;
    this.mStreamId = streamId;
    this.mSymbolrate = symbolrate;
  }

  protected TIsdbs3FrontendSettings(Parcel in) {
    super(in);
    this.mStreamId = in.readInt();
    this.mModulation = in.readInt();
    this.mSymbolrate = in.readInt();
  }

  /**
   * Reads the same three ints as the one-argument parcel constructor but hands frontendType to the
   * base constructor together with the parcel.
   */
  protected TIsdbs3FrontendSettings(Parcel in, int frontendType) {
    super(in, frontendType);
    this.mStreamId = in.readInt();
    this.mModulation = in.readInt();
    this.mSymbolrate = in.readInt();
  }
}

/*
 * Stores a stream id, modulation and symbol rate with the base frontend settings and round-trips
 * them through Android Parcels. Values enter through the nested Builder, and its build call
 * reaches a private constructor that supplies the base class a fixed type code, standard 0 and the
 * frequency. writeToParcel writes outgoing data; CREATOR, through the parcel constructor, or
 * readFromParcel reads it back, and all of them use the int order type, standard, frequency,
 * stream id, modulation, symbol rate.
 */
package com.ralsadex.dtv.frontend;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class TIsdbsFrontendSettings extends TFrontendSettings {
  /**
   * createFromParcel builds the object through the one-argument parcel constructor; newArray sizes
   * an array of this subclass.
   */
  public static final Parcelable.Creator<TFrontendSettings> CREATOR = new Parcelable.Creator<TFrontendSettings>() {
    public TFrontendSettings createFromParcel(Parcel source) {
      return new TIsdbsFrontendSettings(source);
    }

    public TFrontendSettings[] newArray(int size) {
      return new TIsdbsFrontendSettings[size];
    }
  };
  static final String TAG = "IsdbsFrontendSettings";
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
    public TIsdbsFrontendSettings build() {
      // A builder with no setters called yields a frequency, stream id, modulation and symbol rate
      // of 0.
      return new TIsdbsFrontendSettings(this.mFreq, this.mStreamId, this.mModulation, this.mSymbolrate);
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
    return "TIsdbsFrontendSettings{mStreamId=" + this.mStreamId + ", mModulation=" + this.mModulation + ", mSymbolrate=" + this.mSymbolrate + ", mFrontendType=" + this.mFrontendType + ", mStandard=" + this.mStandard + ", mFrequency=" + this.mFrequency + '}';
  }

  /**
   * Example: settings built with frequency f, stream id s, modulation m and symbol rate r write
   * the ints 8, 0, f, s, m, r; the flags argument plays no part.
   */
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.mFrontendType);
    dest.writeInt(this.mStandard);
    dest.writeInt(this.mFrequency);
    dest.writeInt(this.mStreamId);
    dest.writeInt(this.mModulation);
    dest.writeInt(this.mSymbolrate);
  }

  private TIsdbsFrontendSettings(int freq, int streamId, int modulation, int symbolrate) {
    super(8, 0, freq);
    this.mStreamId = streamId;
    this.mModulation = modulation;
    this.mSymbolrate = symbolrate;
  }

  /**
   * The reads after super(in) must stay stream id, modulation, symbol rate to mirror
   * writeToParcel.
   */
  protected TIsdbsFrontendSettings(Parcel in) {
    super(in);
    this.mStreamId = in.readInt();
    this.mModulation = in.readInt();
    this.mSymbolrate = in.readInt();
  }

  protected TIsdbsFrontendSettings(Parcel in, int frontendType) {
    super(in, frontendType);
    this.mStreamId = in.readInt();
    this.mModulation = in.readInt();
    this.mSymbolrate = in.readInt();
  }
}

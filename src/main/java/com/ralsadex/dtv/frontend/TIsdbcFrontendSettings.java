/*
 * Keeps a bandwidth, modulation and symbol rate alongside the base frontend settings and moves
 * them across Android Parcels. Callers fill the nested Builder, and its build call reaches a
 * private constructor that gives the base class a fixed type code, standard 0 and the frequency.
 * The parcel paths all rely on one int order: type, standard, frequency, bandwidth, modulation,
 * symbol rate.
 */
package com.ralsadex.dtv.frontend;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class TIsdbcFrontendSettings extends TFrontendSettings {
  /**
   * createFromParcel goes through the one-argument parcel constructor, so it returns an instance
   * of this subclass even though the declared type is the base class.
   */
  public static final Parcelable.Creator<TFrontendSettings> CREATOR = new Parcelable.Creator<TFrontendSettings>() {
    public TFrontendSettings createFromParcel(Parcel source) {
      return new TIsdbcFrontendSettings(source);
    }

    public TFrontendSettings[] newArray(int size) {
      return new TIsdbcFrontendSettings[size];
    }
  };
  static final String TAG = "IsdbcFrontendSettings";
  public int mBandwidth;
  public int mModulation;
  public int mSymbolrate;

  @NonNull
  public static Builder builder() {
    return new Builder();
  }

  public int getBandwidth() {
    return this.mBandwidth;
  }

  public int getModulation() {
    return this.mModulation;
  }

  public int getSymbolrate() {
    return this.mSymbolrate;
  }

  @Override // com.ralsadex.dtv.frontend.TFrontendSettings
  public void readFromParcel(Parcel in) {
    this.mFrontendType = in.readInt();
    this.mStandard = in.readInt();
    this.mFrequency = in.readInt();
    this.mBandwidth = in.readInt();
    this.mModulation = in.readInt();
    this.mSymbolrate = in.readInt();
  }

  @NonNull
  public String toString() {
    return "TIsdbtFrontendSettings{mBandwidth=" + this.mBandwidth + ", mModulation=" + this.mModulation + ", mSymbolrate=" + this.mSymbolrate + ", mFrontendType=" + this.mFrontendType + ", mStandard=" + this.mStandard + ", mFrequency=" + this.mFrequency + '}';
  }

  /**
   * flags is ignored. For example, builder().setFrequence(f).setBandwidth(b).build() writes 10, 0,
   * f, b, 0, 0, because builder fields that are never set stay 0.
   */
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.mFrontendType);
    dest.writeInt(this.mStandard);
    dest.writeInt(this.mFrequency);
    dest.writeInt(this.mBandwidth);
    dest.writeInt(this.mModulation);
    dest.writeInt(this.mSymbolrate);
  }

  public static class Builder {
    private int mBandwidth;
    private int mFrequence;
    private int mModulation;
    private int mSymbolrate;

    public Builder setFrequence(int frequence) {
      this.mFrequence = frequence;
      return this;
    }

    public Builder setBandwidth(int bandwidth) {
      this.mBandwidth = bandwidth;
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
    public TIsdbcFrontendSettings build() {
      // Argument order must match the private constructor (frequency, bandwidth, modulation,
      // symbol rate); every argument is an int, so a swap would still compile.
      return new TIsdbcFrontendSettings(this.mFrequence, this.mBandwidth, this.mModulation, this.mSymbolrate);
    }
  }

  private TIsdbcFrontendSettings(int freq, int bandwidth, int modulation, int symbolrate) {
    super(10, 0, freq);
    this.mBandwidth = bandwidth;
    this.mModulation = modulation;
    this.mSymbolrate = symbolrate;
  }

  /**
   * The three reads after super(in) must keep writeToParcel's order of bandwidth, modulation,
   * symbol rate.
   */
  protected TIsdbcFrontendSettings(Parcel in) {
    super(in);
    this.mBandwidth = in.readInt();
    this.mModulation = in.readInt();
    this.mSymbolrate = in.readInt();
  }

  protected TIsdbcFrontendSettings(Parcel in, int frontendType) {
    super(in, frontendType);
    this.mBandwidth = in.readInt();
    this.mModulation = in.readInt();
    this.mSymbolrate = in.readInt();
  }

  public int describeContents() {
    return 0;
  }
}

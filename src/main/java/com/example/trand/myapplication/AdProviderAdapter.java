/*
 * Lists consent ad providers for the consent dialog. Each row shows a provider's name, and tapping
 * the policy view opens that provider's privacy policy in a viewer. The same list given to the
 * superclass is kept and read directly for the count and for each row.
 */
package com.example.trand.myapplication;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.google.ads.consent.AdProvider;

import java.util.List;

public class AdProviderAdapter extends ArrayAdapter<AdProvider> {
  private List<AdProvider> listData;
  private Context context;


  public AdProviderAdapter(@NonNull Context context, int resource,
      @NonNull List<AdProvider> listData) {
    super(context, resource, listData);
    this.context = context;
    this.listData = listData;
  }

  @Override public int getCount() {
    return listData.size();
  }

  @NonNull @Override public View getView(int position, @Nullable View view,
      @NonNull ViewGroup parent) {
    // A recycled row is reused as it is, and only a null view inflates a new row; either way its
    // name text and click listener are then overwritten for this position.
    if (view == null) {
      view = LayoutInflater.from(context).inflate(R.layout.item_ad_provider, parent, false);
    }

    TextView name = view.findViewById(R.id.ad_provider_name);
    TextView policy = view.findViewById(R.id.ad_provider_policy);

    final AdProvider adProvider = listData.get(position);

    name.setText(adProvider.getName());

    policy.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent intent =
            new Intent(Intent.ACTION_VIEW, Uri.parse(adProvider.getPrivacyPolicyUrlString()));
        context.startActivity(intent);
      }
    });

    return view;
  }
}

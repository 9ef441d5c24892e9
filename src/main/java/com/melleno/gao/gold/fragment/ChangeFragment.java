/*
 * Computes a profit-or-loss figure from four numeric fields and three dropdown choices.
 * onViewCreated finds the views, fills each spinner through its setSpinner method and wires the
 * button to comp. Each spinner listener only records the chosen position in an int field. comp
 * then uses those positions to index the parallel multiplier arrays, so the arrays must keep the
 * same length and order as the item arrays. Nothing is computed until the button is tapped.
 */
package com.melleno.gao.gold.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.melleno.gao.gold.R;

public class ChangeFragment extends Fragment {

    private Spinner spinner1;
    private String spinnerItems1[] = {"民生银行","工商银行","招商银行","其它"};
    /**
     * Multiplier for each entry of spinnerItems1 at the same index, read as bank[selectBanke].
     */
    private double bank[] = {1.003,1.004,1.005,1.0};
    private Spinner spinner2;
    private String  spinnerItems2[] = {"AU T+D","AG T+D"};
    /**
     * Multiplier for each entry of spinnerItems2 at the same index, read as type[selectType].
     */
    private double [] type = {1000,1};
    private Spinner spinner3;
    private String[] spinnerItems3 = {"多单","空单"};

    /**
     * Positions start at 0, matching each spinner's first item, so comp works before any choice is
     * made.
     */
    private int selectBanke=0;
    private int selectType=0;
    private int  selectOrder=0;
    private EditText shou;
    private EditText ping;
    private EditText kai;
    private EditText has;
    private TextView tvYing;
    private Button btnComp;
    private View rootView;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.pager_about, container, false);
                return rootView;
    }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // rootView is the view returned by onCreateView, so lookups on it find the same
            // widgets as lookups on view.
            shou = rootView.findViewById(R.id.et_shou);
            ping = rootView.findViewById(R.id.et_ping);
            kai = rootView.findViewById(R.id.et_kai);
            has = rootView.findViewById(R.id.et_has);
            tvYing = rootView.findViewById(R.id.tv_ying);
            spinner1 = rootView.findViewById(R.id.spinner);
            spinner2 = rootView.findViewById(R.id.spinner1);
            spinner3 = rootView.findViewById(R.id.spinner2);
            btnComp = rootView.findViewById(R.id.btn);
            setSpinner1();
            setSpinner2();
            setSpinner3();
            btnComp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    comp();
                }
            });

    }
    public void comp(){
        try {
            long num;
            // The first field is divided by 10000 before use. Any field that is empty or not a
            // number makes parseDouble throw, which lands in the catch below.
            double shouDouble = Double.parseDouble(shou.getText().toString().trim()) / 10000.0;
            double pingDouble = Double.parseDouble(ping.getText().toString().trim());
            double kaiDouble = Double.parseDouble(kai.getText().toString().trim());
            double hasDouble = Double.parseDouble(has.getText().toString().trim());
            // Position 0 uses ping minus kai and position 1 uses kai minus ping, so the sign flips
            // with the chosen order direction; any other position returns and leaves the shown
            // result as it was.
            if (selectOrder==0){
                // Multiplying by 100 before Math.round and dividing by 100.0 afterward keeps two
                // decimals. Example: shou 20000 (2.0), ping 400, kai 390, first bank (1.003),
                // first type (1000) and has 1 give 10 × 1.003 × 1000 × 1 × 2.0 × 100 = 2006000,
                // shown as 20060.0.
                num = Math.round((pingDouble-kaiDouble) * bank[selectBanke]*type[selectType] * hasDouble  *shouDouble*100);


            }else if (selectOrder==1){
                num = Math.round((kaiDouble-pingDouble)*bank[selectBanke]*type[selectType] * hasDouble * shouDouble*100);
            }else {
                return;
            }
            double v = num/100.0;
            // Concatenating with an empty string uses Double.toString, so a whole result still
            // shows a trailing .0.
            tvYing.setText(v+"");
        }catch (Exception e){
            Log.e("tag",e.getLocalizedMessage());
            // An empty or non-numeric field clears the old result, so the hint shows again.
            tvYing.setText("");
            Toast.makeText(getActivity(), "请输入数字", Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * The three setSpinner methods share this shape and differ only in the item array and the
     * field the listener writes.
     */
    private void setSpinner1() {
        ArrayAdapter adapter = new ArrayAdapter(getActivity(),android.R.layout.simple_spinner_item, spinnerItems1);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner1.setAdapter(adapter);
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectBanke=position;
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
    private void setSpinner2() {
        ArrayAdapter adapter = new ArrayAdapter(getActivity(),android.R.layout.simple_spinner_item, spinnerItems2);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner2.setAdapter(adapter);
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectType=position;
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
    private void setSpinner3() {
        ArrayAdapter adapter = new ArrayAdapter(getActivity(),android.R.layout.simple_spinner_item, spinnerItems3);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner3.setAdapter(adapter);
        spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectOrder=position;
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}

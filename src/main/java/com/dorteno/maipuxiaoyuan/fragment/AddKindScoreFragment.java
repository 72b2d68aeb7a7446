/*
 * Shows one category of honors from the first ZhongpingHonorsBean in a ListView, and when a row is
 * tapped it asks the server about that honor and opens AddScoreViewActivity1 with the answer. The
 * int id given to the constructor drives two if-chains that must stay in step. In onCreateView it
 * picks the adapter and its getter: 5 for getAll, then 0 to 4 for getMoral, getIntel, getPhysic,
 * getCulture and getLabour. In the click handler it picks the bean type each item is cast to. A
 * click passes the item's id as text to requestWay, which posts it asynchronously and forwards the
 * parsed honor as an Intent extra.
 */
package com.dorteno.maipuxiaoyuan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.dorteno.maipuxiaoyuan.AddScoreViewActivity1;
import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.adapter.PingjiaAdapter;
import com.dorteno.maipuxiaoyuan.adapter.Pingjia_meideAdapter;
import com.dorteno.maipuxiaoyuan.adapter.Pingjia_qinlaoAdapter;
import com.dorteno.maipuxiaoyuan.adapter.Pingjia_tijianAdapter;
import com.dorteno.maipuxiaoyuan.adapter.Pingjia_wenyuAdapter;
import com.dorteno.maipuxiaoyuan.adapter.Pingjia_zhihuiAdapter;
import com.dorteno.maipuxiaoyuan.bean.AddScoreActivityMessageBean1;
import com.dorteno.maipuxiaoyuan.bean.ZhongpingHonorsBean;
import com.dorteno.maipuxiaoyuan.http.HttpUrlConfig;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddKindScoreFragment extends Fragment {

    private View view;
    private PingjiaAdapter pingjiaAdapter;
    private ListView pingjia_listView;
    private Pingjia_meideAdapter pingjia_meideAdapter;
    private Pingjia_zhihuiAdapter pingjia_zhihuiAdapter;
    private Pingjia_tijianAdapter pingjia_tijianAdapter;
    private Pingjia_wenyuAdapter pingjia_wenyuAdapter;
    private Pingjia_qinlaoAdapter pingjia_qinlaoAdapter;
    /**
     * Holds the last parsed GETQUOTA reply; each qualifying response overwrites it before the
     * intent is built.
     */
    private AddScoreActivityMessageBean1 addScoreActivityMessageBean;

    /**
     * Kept by reference from the caller, and only element 0 is ever read.
     */
    List<ZhongpingHonorsBean> list;
    /**
     * Selects the category; a value outside 0 to 5 sets no adapter and makes every click do
     * nothing.
     */
    int id;

    public AddKindScoreFragment() {
    }

    /**
     * HonourFragment hands the same list object to each instance it creates, one per tab.
     */
    public AddKindScoreFragment(List<ZhongpingHonorsBean> list, int id) {
        this.list = list;
        this.id = id;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root the inflated view is not attached here; the fragment manager adds the
        // returned view to its container.
        view = inflater.inflate(R.layout.fragment_zhongping_honors, null);

        pingjia_listView = (ListView) view.findViewById(R.id.pingjia_listView);

        // Only the first element of the list is read; an empty list, or none after the system
        // recreated the fragment, leaves the ListView with no adapter, so no rows appear and no
        // clicks arrive.
        if (list != null && list.size() != 0) {
            if (id == 5) {
                pingjiaAdapter = new PingjiaAdapter(getContext(), list.get(0).getHonors().getAll());
                pingjia_listView.setAdapter(pingjiaAdapter);
            } else if (id == 0) {
                pingjia_meideAdapter = new Pingjia_meideAdapter(getContext(), list.get(0).getHonors().getMoral());
                pingjia_listView.setAdapter(pingjia_meideAdapter);
            } else if (id == 1) {
                pingjia_zhihuiAdapter = new Pingjia_zhihuiAdapter(getContext(), list.get(0).getHonors().getIntel());
                pingjia_listView.setAdapter(pingjia_zhihuiAdapter);
            } else if (id == 2) {
                pingjia_tijianAdapter = new Pingjia_tijianAdapter(getContext(), list.get(0).getHonors().getPhysic());
                pingjia_listView.setAdapter(pingjia_tijianAdapter);
            } else if (id == 3) {
                pingjia_wenyuAdapter = new Pingjia_wenyuAdapter(getContext(), list.get(0).getHonors().getCulture());
                pingjia_listView.setAdapter(pingjia_wenyuAdapter);
            } else if (id == 4) {
                pingjia_qinlaoAdapter = new Pingjia_qinlaoAdapter(getContext(), list.get(0).getHonors().getLabour());
                pingjia_listView.setAdapter(pingjia_qinlaoAdapter);
            }
        }
        // The listener is set even when no adapter was set; with no adapter no row exists, so it
        // never fires.
        pingjia_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The outer class name is needed because the callback's parameter id, the ListView
                // row id, hides the field.
                if (AddKindScoreFragment.this.id == 5) {
                    // The cast relies on the adapter built for the same id above returning this
                    // bean type from getItem; for id 0, Pingjia_meideAdapter over getMoral must
                    // yield MoralBean items.
                    ZhongpingHonorsBean.HonorsBean.AllBean all = (ZhongpingHonorsBean.HonorsBean.AllBean) parent.getAdapter().getItem(position);
                    // Concatenating with "" turns the id into its text form for the request
                    // parameter.
                    requestWay(all.getId() + "");
                } else if (AddKindScoreFragment.this.id == 0) {
                    ZhongpingHonorsBean.HonorsBean.MoralBean moral = (ZhongpingHonorsBean.HonorsBean.MoralBean) parent.getAdapter().getItem(position);
                    requestWay(moral.getId() + "");
                } else if (AddKindScoreFragment.this.id == 1) {
                    ZhongpingHonorsBean.HonorsBean.IntelBean intel = (ZhongpingHonorsBean.HonorsBean.IntelBean) parent.getAdapter().getItem(position);
                    requestWay(intel.getId() + "");
                } else if (AddKindScoreFragment.this.id == 2) {
                    ZhongpingHonorsBean.HonorsBean.PhysicBean physic = (ZhongpingHonorsBean.HonorsBean.PhysicBean) parent.getAdapter().getItem(position);
                    requestWay(physic.getId() + "");
                } else if (AddKindScoreFragment.this.id == 3) {
                    ZhongpingHonorsBean.HonorsBean.CultureBean culture = (ZhongpingHonorsBean.HonorsBean.CultureBean) parent.getAdapter().getItem(position);
                    requestWay(culture.getId() + "");
                } else if (AddKindScoreFragment.this.id == 4) {
                    ZhongpingHonorsBean.HonorsBean.LabourBean labour = (ZhongpingHonorsBean.HonorsBean.LabourBean) parent.getAdapter().getItem(position);
                    requestWay(labour.getId() + "");
                }
            }
        });
        return view;
    }

    /**
     * Posts honorId to GETQUOTA and opens the score screen only when the fragment is still added,
     * the body parses as JSON, result equals the string "100" and honor is not null. Every other
     * outcome, including failures, ends with no visible change.
     */
    protected void requestWay(String honorId) {
        Log.d("sxx", "--------weasdasd");
        String url = HttpUrlConfig.GETQUOTA;
        // A new client is made per call, so each tap sends its own request, and several quick taps
        // can each start the screen.
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // With client.post, loopj sends this as a form field in the request body.
        params.put("honorId", honorId);

        client.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                Log.d("sxx", "--------" + content);

                // An answer that comes after the fragment was left opens nothing.
                if (200 == statusCode && isAdded()) {
                    try {
                        // The constructor throws JSONException for a body that is not a JSON
                        // object, and get throws it when result is absent; both land in the catch
                        // below.
                        JSONObject jsonObject = new JSONObject(content);
                        // Only a string value passes: a reply with "result":"100" matches, while a
                        // numeric 100 is parsed as an Integer and does not equal the String "100".
                        if ("100".equals(jsonObject.get("result"))) {
                            // The org.json object is only used for the result check; it is
                            // serialized again here so fastjson can map the whole reply onto the
                            // bean.
                            addScoreActivityMessageBean = JSON.parseObject(jsonObject.toString(), AddScoreActivityMessageBean1.class);
                            Intent intent = new Intent(getContext(), AddScoreViewActivity1.class);
                            if (addScoreActivityMessageBean.getHonor() != null) {
                                Log.d("sxx", "--------rtgfd");
                                // The honor object travels as the extra named "key". The intent is
                                // started only when honor exists, so a reply without it opens
                                // nothing.
                                intent.putExtra("key", addScoreActivityMessageBean.getHonor());
                                startActivity(intent);
                                Log.d("sxx", "--------sadasda");
                            }
                        }
                    } catch (JSONException e) {
                        // Parse errors are only printed to the log.
                        e.printStackTrace();
                    }

                }
            }
        });
    }
}

/*
 * Shows a scrollable list of Indian history topic titles in Hindi, with a banner ad and a
 * self-showing interstitial ad set up first. Ad setup runs inside a try block before the list is
 * built, so an ad failure still leaves the list working. Tapping a row opens ThirdActivity and
 * passes the tapped row's index under the "pos" extra. Pressing back requests a new interstitial
 * before closing the screen.
 */
package jsk.xx.history.india;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

@TargetApi(5)
public class SecondActivity extends Activity 
{
    /**
     * Adapter built in onCreate from arr_data and attached to the list.
     */
    ListAdapter adp;
    /**
     * Row order matters because ThirdActivity receives the position in this array, so inserting or
     * reordering entries changes which entry each index reaches. "चोल राजवंश" appears twice, at
     * index 8 and index 20, giving two rows with identical titles but different pos values.
     */
    String[] arr_data={"सिंधु घाटी की सभ्‍यता","गौतम बुद्ध","महावीर","सिकंदर का भारत पर आक्रमण", "चन्द्रगुप्त", "चंद्रगुप्‍त मौर्य के हाथों सेल्‍युकस की पराजय", 
                       "अशोक का शासन", "कलिंग पर विजय", "चोल राजवंश", "विक्रम संवत्" ,"शक संवत् का आरम्‍भ", "कनिष्क", "गुप्त काल", "विक्रमादित्य", "चीनी यात्री फाहयान की यात्रा", "कुमार गुप्‍त-1", "स्कंदगुप्त", "हर्षवर्धन", 
                       "सिंध पर पहला अरब आक्रमण", "कन्‍नौज के भोज राजा का राज्‍याभिषेक", "चोल राजवंश", "सुल्‍तान महमूद का राज्‍याभिषेक", 
                       "महमूद ग़ज़नवी", "महमूद गजनी द्वारा सोमनाथ के मंदिर का ध्वंस","तराई का पहला युद्ध", "1192-तराईन का द्वितीय युद्ध", "कुतुब-उद-दीन ऐबक", "कुतुबुद्दीन ऐबक की मृत्‍यु", 
                       "चंगेज़ ख़ान", "रज़िया सुल्तान", "रज़िया के पश्चात", "अलाउद्दीन खिलजी", "अलाउद्दीन खिलजी की मृत्‍यु", "मोहम्‍मद तुगलक", "तुगलकों द्वारा दिल्‍ली से दौलताबाद और फिर दक्‍कन को राजधानी बनाया जाना",
                        "दक्षिण में विजयानगर साम्राज्‍य","फिरोजशाह का राज्‍याभिषेक","तैमूरलंग", 
                        "गुरु नानक", "बाबर", "वास्‍को-डि-गामा की भारत यात्रा", "पानीपत की पहली लड़ाई", "बाबर की मृत्‍यु और हुमायूं का राज्‍याभिषेक" ,
                        "शेरशाह सूरी ने हुमायूं का हराया", "कन्नौज की लड़ाई 1540", "हुमायूं ने दिल्‍ली की गद्दी को फिर से हथिया लिया", "पानीपत युद्ध द्वितीय", "तालीकोट की लड़ाई", "हल्दीघाटी का युद्ध",
                        "अकबर द्वारा दीन-ए-इलाही की स्‍थापना", "राणा प्रताप की मृत्‍यु", "ईस्‍ट इंडिया कंपनी की स्‍थापना", "अकबर की मृत्‍यु", "गुरु अर्जुन देव का वध","नूरजहाँ से जहांगीर का विवाह", 
                        "सर थॉमस रो ने जहाँगीर से मुलाकात की", "शिवाजी का जन्‍म","शाह जहाँ","मुमताज़ महल","भारत के बंगाल में अंग्रेजों को व्‍यापार करने की अनुमति दे दी गई","औरंगज़ेब","औरंगजेब द्वारा शिवाजी को कैद कर लिया गया"
                        ,"शिवाजी की मृत्‍यु","औरंगजेब की मृत्‍यु","गुरु गोबिंद सिंह की मृत्‍यु","नादिरशाह का आक्रमण", "प्लासी युद्ध",
                        "बक्‍सर की लड़ाई", "क्‍लाइव को भारत में कंपनी का गवर्नर नियुक्‍त किया गया", "पहला मैसूर युद्ध", "बंगाल का महान अकाल", "महाराजा रणजीत सिंह","दूसरा मैसूर युद्ध","पिट्स अधिनियम", "बंगाल में स्‍थायी बंदोबस्‍त",
                        "चौथा मैसूर युद्ध", "अमृतसर की संधि", "सती प्रथा को प्रतिबंधित किया गया", "राजाराम मोहन राय की इंग्‍लैंड की यात्रा","राजाराम मोहन राय की मृत्‍यु","महाराजा रणजीत सिंह की मृत्‍यु","पहला अफगान युद्ध",
                        "पहला अंग्रेज-सिक्‍ख युद्ध", "दूसरा अंग्रेज-बर्मा युद्ध", "प्रथम स्वतन्त्रता संग्राम","रबीन्द्रनाथ ठाकुर", "महात्‍मा गांधी", "भारतीय राष्ट्रीय कांग्रेस", "जवाहरलाल नेहरू", "सुभाष चन्द्र बोस", "तिब्‍बत की यात्रा", "बंगाल का विभाजन", 
                        "मुस्लिम लीग की स्‍थापना", "दिल्ली का इतिहास", "लखनऊ समझौता", "जलियाँवाला बाग़", "खिलाफत आन्दोलन", "साइमन कमीशन", "लाला लाजपत राय", "दांडी मार्च","गाँधी-इरविन समझौता","भारत सरकार अधिनियम- 1935","रबीन्‍द्रनाथ टैगोर की मृत्‍यु"
                        ,"भारत छोड़ो आन्दोलन", "आज़ाद हिंद फ़ौज का गठन", "शिमला समझौता", "कैबिनेट मिशन", "भारत का विभाजन"};

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.second);

        // Any exception during ad setup is caught and ignored, so onCreate always goes on to build
        // the list; if it is thrown before the interstitial is assigned, that field stays null.
        try{
        	
			// Create an ad.
			AdView adView = new AdView(this);
			// SMART_BANNER lets the banner take its size from the screen width.
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdUnitId(Constant.BANNER_AD_PUB_ID);

			// Add the AdView to the view hierarchy.
			RelativeLayout adZone = (RelativeLayout) findViewById(R.id.adView);
			// The layout must contain a RelativeLayout with id adView; a missing view or a wrong
			// type ends ad setup through the catch block.
			adZone.addView(adView);

			// The same request object is used for both the banner and the interstitial.
			AdRequest adRequest = new AdRequest.Builder()
					.build();

			// Load the adView.
			adView.loadAd(adRequest);

			// Prepare an interstitial ad.
			interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId(Constant.INTRESTITIAL_AD_PUB_ID);

			// Load interstital ad
			interstitial.loadAd(adRequest);

			// Show the interstitial as soon as it has been loaded.
			interstitial.setAdListener(new AdListener() {

				@Override
				public void onAdLoaded() {
					// Because this listener shows the ad as soon as it loads, the interstitial can
					// appear over the list right after the screen opens.
					if (interstitial.isLoaded()) {
						interstitial.show();
					}
				}

				// A failed load is ignored without a retry, and the list stays usable.
				@Override
				public void onAdFailedToLoad(int errorCode) {
				}
			});
        }catch(Exception e){
			
		}
        // The list is set up after the ad block whether or not ad setup succeeded.
        adp=new ListAdapter(this,arr_data);
        ListView list=(ListView)findViewById(R.id.list);
        list.setAdapter(adp);
      
        list.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                    int pos, long arg3) {
                Intent i=new Intent(SecondActivity.this,ThirdActivity.class);
                // The position is zero-based in arr_data; for example, tapping the first row sends
                // 0, and tapping the second "चोल राजवंश" row sends 20.
                i.putExtra("pos",pos);
                startActivity(i);
                
            }
        });
    }

	/**
	 * Assigned in onCreate and reused in onBackPressed, so it stays null when ad setup failed
	 * early.
	 */
	private InterstitialAd interstitial;
	
	public void onBackPressed()
	{
		// Each back press builds a new request rather than reusing the one from onCreate.
		AdRequest adRequest = new AdRequest.Builder().build();

        // The listener set in onCreate stays attached, so this reload is shown as soon as it
        // finishes loading. If ad setup failed before the interstitial was made, there is none.
        if (interstitial != null) {
            interstitial.loadAd(adRequest);
        }
		finish();
		super.onBackPressed();
	}
	
  }

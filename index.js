import React from 'react';
import {AppRegistry, Image} from 'react-native';

// The app's logo, bundled in the Android app as the drawable src_images_logo.
const PerfectDoll = () => (
  <Image source={{uri: 'src_images_logo'}} style={{width: 200, height: 200}} />
);

AppRegistry.registerComponent('PerfectDoll', () => PerfectDoll);

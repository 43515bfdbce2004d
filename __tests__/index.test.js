import React from 'react';
import {AppRegistry, Image} from 'react-native';
import renderer from 'react-test-renderer';

it('registers PerfectDoll, which shows the logo', () => {
  const register = jest.spyOn(AppRegistry, 'registerComponent');
  require('../index');
  expect(AppRegistry.getAppKeys()).toContain('PerfectDoll');
  const [[name, componentProvider]] = register.mock.calls;
  expect(name).toBe('PerfectDoll');

  const PerfectDoll = componentProvider();
  const image = renderer.create(<PerfectDoll />).root.findByType(Image);
  expect(image.props.source).toEqual({uri: 'src_images_logo'});
  expect(image.props.style).toMatchObject({width: 200, height: 200});
});
